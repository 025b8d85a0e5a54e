/*
 * Supplies a Gallery with banner images, one for each ListBaseBean in the ZiXunListService list.
 * Each item view holds a single ImageView whose bitmap ImageLoader fetches by the bean's thumb
 * URL, with a bundled placeholder shown when it returns null.
 */
package com.ralvovo.ttkp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ralvovo.ttkp.R;
import com.ralvovo.ttkp.bean.ListBaseBean;
import com.ralvovo.ttkp.json.ZiXunListService;
import com.ralvovo.ttkp.utils.ImageLoader;

public class GalleryAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Public, so code outside the adapter can reach the backing service; getCount treats null as
	 * zero items, while getItem needs it non-null.
	 */
	public ZiXunListService mHomeBannerListBean;
	
	public GalleryAdapter(Context cnt,ZiXunListService bean){
		mContext = cnt;
		mHomeBannerListBean = bean;
	}
	
	@Override
	public int getCount() {
		return mHomeBannerListBean!=null?mHomeBannerListBean.list.size():0;
	}

	@Override
	public ListBaseBean getItem(int position) {
		return mHomeBannerListBean.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class Holder {
		ImageView img;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.gallery_item, null);
			holder = new Holder();
			holder.img = (ImageView) convertView.findViewById(R.id.home_img);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		ListBaseBean data = getItem(position);
		// Looks the ImageView up again even when it came from the holder, so the holder saves
		// nothing after the first bind.
		holder.img = (ImageView) convertView.findViewById(R.id.home_img);
		Bitmap bm = ImageLoader.getInstance().loadBitmapByUrl(data.thumb);
		if (bm == null) {
			holder.img.setImageResource(R.drawable.home_banner_test_img);
		} else {
			holder.img.setImageBitmap(bm);
		}
		// Sets Gallery.LayoutParams on every bind so that each banner fills the gallery's width
		// and height.
		convertView.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		return convertView;
	}
}
