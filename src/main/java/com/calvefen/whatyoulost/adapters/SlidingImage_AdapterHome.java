package com.calvefen.whatyoulost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.calvefen.whatyoulost.R;
import com.calvefen.whatyoulost.model.stateModel.BannerList;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Home banners: the mobile banner image with the plan's title and description. HomeFragment
 * finds description and buyProtection on each page; buyProtection opens that plan.
 */
public class SlidingImage_AdapterHome extends PagerAdapter {

    private Context context;
    private List<BannerList> data;
    private LayoutInflater inflater;

    public SlidingImage_AdapterHome(Context context, List<BannerList> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimage_adapterhome, view, false);

        ImageView banner = imageLayout.findViewById(R.id.bannerImage);
        TextView heading = imageLayout.findViewById(R.id.heading);
        TextView description = imageLayout.findViewById(R.id.description);
        heading.setText(data.get(position).getVTitel());
        description.setText(data.get(position).getVDescription());
        String path = data.get(position).getVMobileBanner();
        // Picasso refuses an empty path, so a missing banner shows the placeholder directly.
        if (path == null || path.isEmpty()) {
            banner.setImageResource(R.drawable.noimage);
        } else {
            Picasso.with(context).load(path).placeholder(R.drawable.noimage).into(banner);
        }

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // recreate all pages when data set changed
        return POSITION_NONE;
    }
}
