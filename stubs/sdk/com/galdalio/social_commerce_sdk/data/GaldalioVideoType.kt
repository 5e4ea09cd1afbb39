// Stand-in for a part of the Galdalio live-shopping SDK that the first commit's SDK files call and that no registry serves.
package com.galdalio.social_commerce_sdk.data

/**
 * The kind of video a player shows; [GaldalioVideoAsset] gives the live and on-demand kinds.
 */
interface GaldalioVideoType
