/*
 * Binds rows of thumbnail, title and input time from the VideoListService list of ListBaseBean
 * items. Rows are inflated once and reused through a Holder stored under a keyed tag. The
 * thumbnail comes from ImageLoader by the bean's thumb URL, with a placeholder shown when it
 * returns null.
 */
package com.ralvovo.ttkp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovo.ttkp.R;
import com.ralvovo.ttkp.bean.ListBaseBean;
import com.ralvovo.ttkp.json.VideoListService;
import com.ralvovo.ttkp.utils.ImageLoader;

public class VideoListAdapter extends BaseAdapter {

    private VideoListService videoListService;
    private Context cnt;

    public VideoListAdapter(VideoListService videoListService, Context cnt) {
        this.videoListService = videoListService;
        this.cnt = cnt;
    }


    @Override
    public int getCount() {
        // A null service counts as an empty list; getItem and getView read the list without this
        // check.
        return videoListService == null ? 0 : videoListService.list.size();
    }

	@Override
	public ListBaseBean getItem(int position) {
        return videoListService.list.get(position);
	}

    @Override
    public long getItemId(int position) {
        return position;
    }

	static class Holder {
        ImageView img;
        TextView title;
        TextView inputtime;
	}

    
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(cnt).inflate(R.layout.video_list_row, null);
			holder.img = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.inputtime = (TextView)convertView.findViewById(R.id.inputtime);
			// The tag is stored under the R.id.icon key, and the recycled branch must read it back
			// with that same key.
			convertView.setTag(R.id.icon, holder);
		} else {
			holder = (Holder) convertView.getTag(R.id.icon);
		}
		ListBaseBean data = getItem(position);
		Bitmap bm = ImageLoader.getInstance().loadBitmapByUrl(data.thumb);
		if (bm == null) {
			holder.img.setImageResource(R.drawable.home_item_img_test);
		} else {
			holder.img.setImageBitmap(bm);
		}
		holder.title.setText(data.title);
		// Keeps only the first ten characters of inputtime, so a null value or one shorter than
		// ten characters throws here.
		holder.inputtime.setText(data.inputtime.substring(0, 10));
		return convertView;
	}
}
