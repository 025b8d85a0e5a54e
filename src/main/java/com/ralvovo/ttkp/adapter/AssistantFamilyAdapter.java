/*
 * Feeds an Android list with rows built from the service's list of ListBaseBean items, each row
 * showing a thumbnail, a title and a download button. getView binds one bean per row, showing a
 * bundled placeholder when ImageLoader returns no bitmap and rounding the corners of any bitmap it
 * does return. Tapping the button puts the item's url, title and a derived index into a Bundle and
 * starts DownLoadService with it. The click handler reads the service's list again at tap time, so
 * the list must still hold that position when the user taps.
 */
package com.ralvovo.ttkp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovo.ttkp.BaseApp;
import com.ralvovo.ttkp.R;
import com.ralvovo.ttkp.bean.ListBaseBean;
import com.ralvovo.ttkp.dao.DownLoadService;
import com.ralvovo.ttkp.json.AssistantFamilyService;
import com.ralvovo.ttkp.utils.ImageLoader;
import com.ralvovo.ttkp.utils.ImageUtils;

public class AssistantFamilyAdapter extends BaseAdapter {

    private AssistantFamilyService assistantFamilyService;
    private Context cnt;

    public AssistantFamilyAdapter(AssistantFamilyService assistantFamilyService, Context cnt) {
        this.assistantFamilyService = assistantFamilyService;
        this.cnt = cnt;
    }

    @Override
    public int getCount() {
        // A null service counts as an empty list, but getItem and getView read the list without
        // this check, so they need a non-null service.
        return assistantFamilyService == null ? 0 : assistantFamilyService.list.size();
    }

	@Override
	public ListBaseBean getItem(int position) {
        return assistantFamilyService.list.get(position);
	}

    @Override
    public long getItemId(int position) {
        return position;
    }

	/**
	 * Kept on each row view under the R.id.icon tag key, so a recycled row skips the findViewById
	 * lookups for the image and title.
	 */
	static class Holder {
        ImageView img;
        TextView title;
        ImageView down;
	}

    
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
    	Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(cnt).inflate(R.layout.assistant_list_row, null);
			holder.img = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(R.id.icon, holder);
		} else {
			holder = (Holder) convertView.getTag(R.id.icon);
		}
		ListBaseBean data = getItem(position);
		Bitmap bm = ImageLoader.getInstance().loadBitmapByUrl(data.thumb);
		if (bm == null) {
			holder.img.setImageResource(R.drawable.home_item_img_test);
		} else {
            bm = ImageUtils.getRoundedCornerBitmap(bm, 30);
            holder.img.setImageBitmap(bm);
		}
		holder.title.setText(data.title);
		// The down button is looked up on every bind rather than cached when the row is inflated,
		// so recycled rows also get it.
		holder.down = (ImageView) convertView.findViewById(R.id.down);
		holder.down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                if (assistantFamilyService.list.get(position)!=null){
                    Intent updateIntent = new Intent(cnt, DownLoadService.class);
                    Bundle b = new Bundle();
                    b.putString("updateName", assistantFamilyService.list.get(position).url);
                    b.putString("updateCnName", assistantFamilyService.list.get(position).title);
                    // The index is the adapter position plus two: the first row sends 2 and the
                    // fifth row sends 6.
                    b.putInt("index", position + 2);
                    updateIntent.putExtras(b);
                    updateIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    cnt.startService(updateIntent);
                }else{
                    BaseApp.showToast("网络异常！");
                }
			}
		});
		return convertView;
	}
}
