/*
 * Holds the owning adapter and the image view for one gallery item.
 */
package com.talletia.traffic.ui;

class FocusGalleryViewHolder
{
	
	final FocusGalleryAdapter adapter;
	
	FocusGalleryViewHolder(FocusGalleryAdapter adapter) {
		this.adapter = adapter;
	}
    SmartImageView image;
}
