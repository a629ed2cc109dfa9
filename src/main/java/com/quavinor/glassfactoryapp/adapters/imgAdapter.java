/*
 * Shows a strip of product images and, when one is tapped, displays that image in a popup.
 * onCreateViewHolder inflates img_recycler_design into a holder with one image view, and
 * onBindViewHolder loads the picture with a placeholder and attaches a click listener. The
 * listener records the tapped image's path and id in public fields and passes the path to
 * productDetials.showImageinAlert along with the adapter's context.
 */
package com.quavinor.glassfactoryapp.adapters;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavinor.glassfactoryapp.R;
import com.quavinor.glassfactoryapp.models.imgModel;
import com.quavinor.glassfactoryapp.productDetials;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class imgAdapter extends RecyclerView.Adapter<imgAdapter.myviewholder> {

    /**
     * Hold the path and id of the last tapped image until the next tap.
     */
    public String ExtraImage, ExtraImageID;
    private Context mCtx;
    ArrayList<imgModel> imgModellist;

    public imgAdapter(Context mCtx, ArrayList<imgModel> imgModelArrayList) {
        this.mCtx = mCtx;
        this.imgModellist = imgModelArrayList;
    }

    @Override
    public myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.img_recycler_design, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onBindViewHolder(myviewholder holder, final int position) {
        final imgModel imgposition = imgModellist.get(position);
        String ur = imgposition.getImagpath();
        // An http address is loaded over https; a null path throws.
        String aUrl = ur.replace("http://", "https://");
        Picasso.with(mCtx)
                .load(aUrl)
                .placeholder(R.drawable.glass1)
                .into(holder.imgproduct);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list is read again at tap time using the position captured at bind time.
                ExtraImage = imgModellist.get(position).getImagpath();
                ExtraImageID = imgModellist.get(position).getImgId();
                // A productDetials object is constructed directly rather than started through an
                // Intent, only to call showImageinAlert with this adapter's context and the tapped
                // path.
                productDetials i = new productDetials();
                i.showImageinAlert(mCtx, ExtraImage);
                Log.e(TAG, "onClick: " + ExtraImage);


            }
        });
    }

    @Override
    public int getItemCount() {
        return imgModellist.size();
    }

    /**
     * Wraps the single supImageView of a gallery row.
     */
    public class myviewholder extends RecyclerView.ViewHolder {
        ImageView imgproduct;

        public myviewholder(View itemView) {
            super(itemView);
            imgproduct = itemView.findViewById(R.id.supImageView);
        }
    }
}
