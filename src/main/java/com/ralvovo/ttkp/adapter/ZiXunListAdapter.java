/*
 * Binds rows showing a title, an input time and a read-flag image from the ZiXunListService list.
 * For each row, the sort value chosen at construction picks which list of read ids DatabaseUtil
 * returns, and a row whose id is in that list gets a light gray flag background.
 */
package com.ralvovo.ttkp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovo.ttkp.R;
import com.ralvovo.ttkp.bean.ListBaseBean;
import com.ralvovo.ttkp.dao.DatabaseUtil;
import com.ralvovo.ttkp.json.ZiXunListService;

import java.util.List;

public class ZiXunListAdapter extends BaseAdapter {

    private ZiXunListService zixunListService;
    private DatabaseUtil database;
    private Context cnt;
    /**
     * Selects the read-id list: 1 uses query_zixun, 2 uses query_xinde, and any other value marks
     * no row as read.
     */
    private int sort;

    public ZiXunListAdapter(ZiXunListService zixunListService, Context cnt, int sort, DatabaseUtil database) {
        this.zixunListService = zixunListService;
        this.cnt = cnt;
        this.sort = sort;
        this.database = database;
    }

    @Override
    public int getCount() {
        return zixunListService == null ? 0 : zixunListService.list.size();
    }

	@Override
	public ListBaseBean getItem(int position) {
        return zixunListService.list.get(position);
	}

    @Override
    public long getItemId(int position) {
        return position;
    }

	static class Holder {
        ImageView readFlag;
        TextView title;
        TextView inputtime;
	}

    
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so the Holder only
		// groups local lookups and is never stored on the view.
		Holder holder = new Holder();
		
        View row = LayoutInflater.from(cnt).inflate(R.layout.zixun_list_row, null);
        holder.readFlag = (ImageView)row.findViewById(R.id.readflag);
		holder.title = (TextView) row.findViewById(R.id.title);
		holder.inputtime = (TextView) row.findViewById(R.id.inputtime);
			
		ListBaseBean data = getItem(position);
		holder.title.setText(data.title);
		// Keeps only the first ten characters of inputtime; a null value or one shorter than ten
		// throws.
		holder.inputtime.setText(data.inputtime.substring(0, 10));
		
		// Mark items whose id is already stored as read
		if(sort==1){
			// The id list is queried again for every row bound, and each id is compared with
			// equals against data.id; the first match sets the flag and returns, which only stops
			// the loop early.
			List<String> idlist = database.query_zixun();
	    	for(String i:idlist){
	    		if(i.equals(data.id)){
	    			holder.readFlag.setBackgroundResource(R.color.ligthgray);
	    			return row;
	    		}
	    	}
		}else if(sort==2){
			List<String> idlist = database.query_xinde();
	    	for(String i:idlist){
	    		if(i.equals(data.id)){
	    			holder.readFlag.setBackgroundResource(R.color.ligthgray);
	    			return row;
	    		}
	    	}
		}
			
		return row;
	}
}
