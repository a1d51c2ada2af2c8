/*
 * Holds one gallery reply: a description, an rltcode and a list of GalleryImageUrl items, each
 * setter tagged with the source key it is paired with.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

import java.util.ArrayList;

public class GalleryUrlResponse {
	
	private String description ;
	/**
	 * Starts at -1, so a reply whose rltcode is never set reads as -1, not 0.
	 */
	private int rltcode = -1 ;
	/**
	 * Starts empty, so getCarousellist returns an empty list rather than null until
	 * setcarousellist replaces it.
	 */
	private ArrayList<GalleryImageUrl> carousellist = new ArrayList<GalleryImageUrl>() ;
	
	public ArrayList<GalleryImageUrl> getCarousellist() {
		return carousellist;
	}

	public String getDescription() {
		return description;
	}

	public int getRltcode() {
		return rltcode;
	}

	@FieldMapping(sourceFieldName = "rltcode")
	public void setRltcode(int rltcode) {
		this.rltcode = rltcode;
	}

	@FieldMapping(sourceFieldName = "carousellist")
	public void setcarousellist(ArrayList<GalleryImageUrl> carouselList) {
		this.carousellist = carouselList;
	}

	@FieldMapping(sourceFieldName = "description")
	public void setdescription(String description) {
		this.description = description;
	}
	
}
