/*
 * Uses every color rule of ColorResolver unchanged.
 */
package app.teaser

import android.content.Context

class DefaultColorResolver(context: Context) : ColorResolver(context) {

}
