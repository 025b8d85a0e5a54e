/*
 * Feeds an AbsListView with bare image cells, one for each ListBaseBean in the ZiXunListService
 * list. No layout is inflated: the ImageView itself is the cell, and its bitmap comes from
 * ImageLoader by the bean's thumb URL, with a placeholder shown when none is returned.
 */
package com.ralvovo.ttkp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralvovo.ttkp.R;
import com.ralvovo.ttkp.bean.ListBaseBean;
import com.ralvovo.ttkp.json.ZiXunListService;
import com.ralvovo.ttkp.utils.ImageLoader;

public class JingPintuijianListAdapter  extends BaseAdapter {

    private ZiXunListService zixunListService;
    private Context cnt;

    public JingPintuijianListAdapter(ZiXunListService zixunListService, Context cnt) {
        this.zixunListService = zixunListService;
        this.cnt = cnt;
    }

    @Override
    public int getCount() {
        // A null service counts as zero cells; getItem and getView still need it non-null.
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

	
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
    	ImageView imageView;
    	if (convertView == null) {
			// A new cell is sized from the backWidthBtn dimension in both directions, so it is
			// square, center-cropped, and padded by 2 px on each side.
			imageView = new ImageView(cnt);
			imageView.setLayoutParams(new AbsListView.LayoutParams((int)cnt.getResources().getDimension(R.dimen.backWidthBtn), (int)cnt.getResources().getDimension(R.dimen.backWidthBtn)));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(2, 2, 2, 2);
		}else{
			// A recycled view is cast straight to ImageView, so it must be a cell created by this
			// method.
			imageView = (ImageView)convertView;
		}
		
		ListBaseBean data = getItem(position);
		Bitmap bm = ImageLoader.getInstance().loadBitmapByUrl(data.thumb);
		if (bm == null) {
			imageView.setImageResource(R.drawable.home_item_img_test);
		} else {
			imageView.setImageBitmap(bm);
		}
		return imageView;
	}
}
