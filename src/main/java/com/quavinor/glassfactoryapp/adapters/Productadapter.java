/*
 * Lists products with name, description and picture, and opens the productDetials screen for the
 * tapped product. onCreateViewHolder inflates productrecycler_row_design into a myviewholder, and
 * onBindViewHolder fills it and installs a click listener that copies the product's fields into
 * Intent extras. The listener installed during binding replaces the holder's own empty onClick.
 * The Extra fields and dataAdapterOBJ are shared by all rows and hold whatever the last bind or
 * tap wrote.
 */
package com.quavinor.glassfactoryapp.adapters;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.quavinor.glassfactoryapp.productDetials;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Productadapter extends RecyclerView.Adapter<Productadapter.myviewholder> {

    private Context mCtx;
    ArrayList<product>dataProductmodel;
    imgclass imgclass;
    /**
     * Overwritten on every bind, so it holds the most recently bound product rather than any
     * particular row's.
     */
    product dataAdapterOBJ;
    public String proDescription;
    public String proImage;
    /**
     * The Extra fields are filled on each tap with the tapped product's values and keep them until
     * the next tap.
     */
    public String productName,Extraproname;
    public String Extraprodescrption,ExtraImage;
    String ExtraproId;
    private product Extraprodata;
    private FragmentManager f_manager;



    /**
     * This form leaves f_manager null.
     */
    public Productadapter(Context context, ArrayList<product> productModel) {
        mCtx = context;
        dataProductmodel = productModel;
    }

    public Productadapter(Context context, ArrayList<product> productModel, FragmentManager fragmentManager) {
        mCtx = context;
        dataProductmodel = productModel;
        f_manager = fragmentManager;
        notifyDataSetChanged();
    }

    @Override
    public myviewholder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.productrecycler_row_design, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(myviewholder holder,final int position) {
        dataAdapterOBJ = dataProductmodel.get(position);
        holder.proName.setText(dataAdapterOBJ.getProname());
        holder.proDesc.setText(dataAdapterOBJ.getProdescrption());

        String ur = dataAdapterOBJ.getImage();
        // An http address is loaded over https; a null image throws during binding.
        String aUrl = ur.replace("http://", "https://");
        Picasso.with(mCtx).load(aUrl).into(holder.imgproduct);


        Log.e(TAG, "onBindViewHolderh: "+ dataAdapterOBJ.getProdescrption());
        // The position is captured at bind time and the list is read again at tap time, so if the
        // list changed without a rebind, the tap uses whatever item now sits at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Extraproname = dataProductmodel.get(position).getProname();
                Extraprodescrption = dataProductmodel.get(position).getProdescrption();
                Log.e(TAG, "onBindViewHolderhs: "+ Extraprodescrption);
                ExtraproId = dataProductmodel.get(position).getProid();
                ExtraImage = dataProductmodel.get(position).getImage();
                // productDetials receives the name, description, image path and id under the keys
                // "proheader", "proDesc", "proImage" and "proId".
                Intent OpenProDetials = new Intent( mCtx, productDetials.class);
                 OpenProDetials.putExtra("proheader", Extraproname);
                OpenProDetials.putExtra("proDesc", Extraprodescrption);
                OpenProDetials.putExtra("proImage", ExtraImage);
                OpenProDetials.putExtra("proId", ExtraproId);
                // The category id is read from the static product.CatgryID, which is shared by all
                // products rather than taken from the tapped item.
                OpenProDetials.putExtra("catgryid", product.CatgryID);

                Log.e(TAG, "catg: "+  product.CatgryID);
                mCtx.startActivity(OpenProDetials);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataProductmodel.size();
    }

    /**
     * Registers itself as the click listener, but its onClick is empty and is replaced once the
     * row is bound.
     */
    class myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener{
      ImageView imgproduct;
      TextView proName;
      TextView proDesc;
        public myviewholder(View itemView) {
            super(itemView);
            imgproduct=itemView.findViewById(R.id.imgproduct);
            proName=itemView.findViewById(R.id.nametxt);
            proDesc=itemView.findViewById(R.id.desctxt);

            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {


        }
    }

}
