// Stand-in for Adyen Checkout's redirect delegate type (com.adyen.checkout:redirect 5.x is not served);
// only named as a type parameter of the provider.
package com.adyen.checkout.redirect.internal.ui

interface RedirectDelegate
