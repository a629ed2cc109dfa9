/*
 * Shows project pictures from a product list as rows inflated from recyleproject, binding only the
 * image. onBindViewHolder converts each product's image path to https and hands it to Picasso. The
 * holder registers itself as each row's click listener, but its onClick is empty, so tapping a
 * project picture has no effect.
 */
package com.quavinor.glassfactoryapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavinor.glassfactoryapp.R;
import com.quavinor.glassfactoryapp.models.imgclass;
import com.quavinor.glassfactoryapp.models.product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class projectadapter extends RecyclerView.Adapter<projectadapter.ViewHolder> {

    private Context mCtx;
    ArrayList<product>dataProductmodel;
    imgclass imgclass;
    /**
     * Overwritten on every bind, so it holds the most recently bound product.
     */
    product dataAdapterOBJ;
    public String proDescription;
    public String proImage;
    public String productName;
    private FragmentManager f_manager;



    /**
     * This constructor makes no notify call and leaves f_manager null.
     */
    public projectadapter(Context context, ArrayList<product> productModel) {
        mCtx = context;
        dataProductmodel = productModel;
    }


    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyleproject, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        dataAdapterOBJ = dataProductmodel.get(position);
        // The image path is dereferenced at once, so a product with a null image throws during
        // binding. An http address is changed to https before loading.
        String ur = dataAdapterOBJ.getImage();
        String aUrl = ur.replace("http://", "https://");
        Picasso.with(mCtx).load(aUrl).into(holder.imgproduct);


    }

    @Override
    public int getItemCount() {
        return dataProductmodel.size();
    }

    /**
     * Only imgproduct is looked up; proName and proDesc are never assigned.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgproduct;
        TextView proName;
        TextView proDesc;
        public ViewHolder(View itemView) {
            super(itemView);

            imgproduct=itemView.findViewById(R.id.imgproduct);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
        }
    }
}
