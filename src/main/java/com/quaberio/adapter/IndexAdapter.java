/*
 * Shows a LocListBean's entries as list rows, one row per array element, each with the entry's
 * name, district and address. The bean is read on every call, so rows reflect whatever array it
 * holds when the list redraws.
 */
package com.quaberio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennedor.weilei.R;
import com.quaberio.base.BaseActivity;
import com.quaberio.bean.LocListBean;

public class IndexAdapter extends BaseAdapter{

	private BaseActivity activity;
	private LocListBean bean;
	
	public IndexAdapter(BaseActivity activity,LocListBean bean) {
		this.activity = activity;
		this.bean = bean;
	}
	
	@Override
	public int getCount() {
		// The count is the array length: the bean's constructor sets an empty array, so a fresh
		// bean shows zero rows.
		return bean.getList().length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entry, so callers must index bean.getList() to
		// reach the data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh item_index row rather than reusing convertView.
		convertView = View.inflate(activity, R.layout.item_index, null);
		TextView tvName = (TextView) convertView.findViewById(R.id.item_index_tv_1);
		TextView tvDistrict = (TextView) convertView.findViewById(R.id.item_index_tv_2);
		TextView tvAddress = (TextView) convertView.findViewById(R.id.item_index_tv_3);
		tvName.setText(bean.getList()[position].getName());
		tvDistrict.setText(bean.getList()[position].getDistrict());
		tvAddress.setText(bean.getList()[position].getAddress());
		return convertView;
	}

}
