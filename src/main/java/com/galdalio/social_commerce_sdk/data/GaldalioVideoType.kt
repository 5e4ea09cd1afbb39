package com.galdalio.social_commerce_sdk.data

/**
 * The kind of video a player shows; [GaldalioVideoAsset] gives the live and on-demand kinds.
 */
interface GaldalioVideoType
