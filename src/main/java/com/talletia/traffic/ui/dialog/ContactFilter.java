/*
 * Filters the contact list for the picker's search box. performFiltering builds the matching
 * subset from the list captured at construction. publishResults installs that subset as the
 * adapter's items and redraws, so each search starts from the full list rather than the previous
 * result.
 */
package com.talletia.traffic.ui.dialog;

import android.widget.Filter;

import com.talletia.traffic.contact.util.ContactBean;

import java.util.ArrayList;
import java.util.List;

class ContactFilter extends Filter{
	
	final ContactAdapter owner;
	private List<ContactBean> contacts;  
	  
	public ContactFilter(ContactAdapter contactAdapter, List items) {
		super();
		this.owner=contactAdapter;
		this.contacts=items;
	}

	@Override
	protected FilterResults performFiltering(CharSequence keyWord) {

		FilterResults results = new FilterResults();  	          
	    // A null or empty keyword returns the full list itself, which restores the unfiltered
	    // view.
	    if (keyWord == null || keyWord.length() == 0) {  
	         results.values = contacts;  
	         results.count = contacts.size();  
	    }else{  
	           
	         List<ContactBean> filterList = new ArrayList<ContactBean>();  
	           
	         for(ContactBean c : contacts){  
	        	 // Case-insensitive prefix match on name or number; e.g. keyword "138" matches
	        	 // number "13812345678".
	        	 if(		c.getName().toUpperCase().startsWith(keyWord.toString().toUpperCase()) ||
	        			 c.getNumber().toUpperCase().startsWith(keyWord.toString().toUpperCase())){  
	                 filterList.add(c);  
	               	 continue;
	        	 }	        	
	        	 if(c.getLabel() == null || c.getLabel().isEmpty()){
	        		 continue;
	        	 }
	        	 String label = c.getLabel();
	        	 if(label.split(" ") == null){
	        		 continue;
	        	 }
	        	 // Otherwise the first space-separated token of the label is tried, e.g. keyword
	        	 // "zh" matches label "ZHANG SAN".
	        	 if(label.split(" ").length>0 && label.split(" ")[0].toUpperCase().startsWith(keyWord.toString().toUpperCase())){
	        		 filterList.add(c);  
	        		 continue;
	        	 }
	         }  
	   
	         results.values = filterList;  
	         results.count = filterList.size();  
	           
	       }
		return results;

	}

	@Override
	protected void publishResults(CharSequence keyWord, FilterResults results) {
		 // Filter delivers results on the UI thread, so swapping items and notifying happen there.
		 this.owner.items = (List<ContactBean>) results.values;  
		 this.owner.notifyDataSetChanged();  
	}

}
