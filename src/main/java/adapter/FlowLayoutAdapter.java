/*
 * Binds a list of RemenCity items to rows for an AdapterView. Each row is inflated once, its views
 * are kept in a holder stored as the view's tag, and later calls only rewrite the name text. The
 * list is kept by reference, so the count and the items follow whatever the caller's list holds
 * when the view asks.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.vv.scoring.services.R;
import cc.vv.scoring.services.module.bean.RemenCity;

import java.util.List;

public class FlowLayoutAdapter extends BaseAdapter {
	public List<RemenCity> list;
	public Context context;
	private LayoutInflater inflater;
	

	public FlowLayoutAdapter(List<RemenCity> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RemenCity info = list.get(position);
		FlowLayoutViewHodler hodler;
		// A null convertView means no row can be reused, so a row is inflated with attachToRoot
		// false and its holder is attached as the tag; otherwise the holder is read back from the
		// tag.
		if(convertView == null){
			hodler = new FlowLayoutViewHodler();
			convertView = inflater.inflate(R.layout.remen_city_layout_item, parent, false);
			hodler.textView = (TextView) convertView.findViewById(R.id.remen_city_name);
			hodler.remen_layout = (LinearLayout) convertView.findViewById(R.id.remen_layout);
			convertView.setTag(hodler);
		}else{
			hodler = (FlowLayoutViewHodler) convertView.getTag();
		}
		
		// A null name clears the row's text, so a recycled row does not keep the previous
		// item's name.
		if (info.getName() != null) {
			hodler.textView.setText(info.getName());
		} else {
			hodler.textView.setText("");
		}
		return convertView;
	}
	
	
	public class FlowLayoutViewHodler{
		public TextView textView;
		public LinearLayout remen_layout;
	}
}
