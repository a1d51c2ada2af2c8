/*
 * Background load of the card types straight into the fragment's cardTypes field. An empty message
 * 0 on autoScrollHandler then tells the UI thread to show them; a null result stays null so the
 * handler can report the failure.
 */
package com.talletia.traffic.ui;

import java.util.ArrayList;

import com.talletia.traffic.util.DataSourceFactory;

class ShopLoadThread
  extends Thread
{
  final BonusHomeShopFragment fragment;
  
  ShopLoadThread(BonusHomeShopFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.cardTypes = ((ArrayList)DataSourceFactory.getDataSource().getCardTypes());
    this.fragment.autoScrollHandler.sendEmptyMessage(0);
  }
}
