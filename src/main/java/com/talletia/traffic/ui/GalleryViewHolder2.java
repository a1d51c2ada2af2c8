package com.talletia.traffic.ui;

class GalleryViewHolder2
{
	
	final FocusGalleryAdapter adapter;
	
	GalleryViewHolder2(FocusGalleryAdapter adapter) {
		this.adapter = adapter;
	}
    SmartImageView image;
}
