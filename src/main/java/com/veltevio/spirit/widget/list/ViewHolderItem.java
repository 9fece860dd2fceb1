/*
 * Plain holder that pairs a list item's view and content container with its data and checked
 * state.
 */
package com.veltevio.spirit.widget.list;

import android.view.View;
import android.view.ViewGroup;

class ViewHolderItem {
//保存真实的View
        public View view;
//保存除headerView与footerView外的contentView
    public ViewGroup container;
//当前Item对应的数据
    public Object data;
//当前Item是否被选中
    public boolean checked;
}
