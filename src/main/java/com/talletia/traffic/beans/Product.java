/*
 * Holds one product entry: name, id, fee text, brand and city, all strings set through tagged
 * setters. Its keys overlap those of NetWorkSpeedInfo: "packageid", "packagename" and "feedes" are
 * used by both, while "brand" feeds fitBrand and "address" feeds fitCity.
 */
package com.talletia.traffic.beans;

import com.talletia.traffic.annotation.FieldMapping;

public class Product {
    private
    String productName ;
    private
    String productId ;
    private
    String feeDesc ;
    private
    String fitBrand ;
    private
    String fitCity ;
	/**
	 * Getters return the stored text unchanged, and each value is null until its setter is called.
	 */
	public String getFeeDesc() {
		return feeDesc;
	}
	public String getFitBrand() {
		return fitBrand;
	}
	public String getFitCity() {
		return fitCity;
	}
	public String getProductId() {
		return productId;
	}
	public String getProductName() {
		return productName;
	}
	@FieldMapping(sourceFieldName = "feedes")
	public void setFeeDesc(String feeDesc) {
		this.feeDesc = feeDesc;
	}
	@FieldMapping(sourceFieldName = "brand")
	public void setFitBrand(String fitBrand) {
		this.fitBrand = fitBrand;
	}
	@FieldMapping(sourceFieldName = "address")
	public void setFitCity(String fitCity) {
		this.fitCity = fitCity;
	}
	@FieldMapping(sourceFieldName = "packageid")
	public void setProductId(String productId) {
		this.productId = productId;
	}
	@FieldMapping(sourceFieldName = "packagename")
	public void setProductName(String productName) {
		this.productName = productName;
	}
    
    
}
