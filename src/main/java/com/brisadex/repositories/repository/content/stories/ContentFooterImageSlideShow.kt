/*
 * A footer slideshow section holding a list of images; each image extends Image with a nullable
 * list of product links.
 */
package com.brisadex.repositories.repository.content.stories

import androidx.annotation.Keep

@Keep
class ContentFooterImageSlideShow(): ContentItem(){
    var images = listOf<FooterSliderImage>()

    @Keep
    class FooterSliderImage(): Image(){
        var products: List<Link>? = listOf<Link>()
    }
}
