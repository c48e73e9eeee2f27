/*
 * Binds each ImageData to a cell with a thumbnail and a mark that shows when the item is in the
 * static itemforedelete list. A long press or tap goes through select, which edits that list and
 * redraws only the touched cell, while the select-all and deselect-all methods rewrite it and
 * redraw every cell. Entering selection mode also reveals MyCreationList's static delete and
 * check_all views, so those views must exist whenever a cell is long-pressed. Because the
 * selection is static, every adapter instance in the process shares it.
 */
package com.solrabex.toneshadefhair.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrabex.toneshadefhair.R;
import com.solrabex.toneshadefhair.activities.MyCreationList;
import com.solrabex.toneshadefhair.activities.PreviewActivity;
import com.solrabex.toneshadefhair.modelclass.ImageData;

import java.util.ArrayList;

/**
 * Thumbnails of the saved images. A long press starts selection mode (isselectmode); in it a
 * tap toggles an item in itemforedelete, outside it a tap opens PreviewActivity. The selection
 * statics are read and reset by MyCreationList.
 */
public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.ViewHolder> {
    /**
     * ImageData defines no equals, so contains, remove and indexOf match by identity: only the
     * very objects held in imageDatalist are found.
     */
    public static ArrayList<ImageData> itemforedelete = new ArrayList<>();
    public static boolean isselectall;
    public static boolean isdeselectall;
    public static boolean isselectmode;
    Context context;
    ArrayList<ImageData> imageDatalist;

    public MyCreationAdapter(Context context, ArrayList<ImageData> imageDatalist) {
        this.context = context;
        this.imageDatalist = imageDatalist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_my_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ImageData imageData = this.imageDatalist.get(position);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A thumbnail needs only a quarter of each side.
        options.inSampleSize = 4;
        // A missing or undecodable file yields null, which leaves the cell empty.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(imageData.getPath(), options));
        // MyCreationList clears itemforedelete to leave selection mode, so the mark follows it.
        holder.mark.setVisibility(itemforedelete.contains(imageData) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the first long press switches the mode on and shows the controls; later
                // ones just select.
                if (!isselectmode) {
                    isselectmode = true;
                    MyCreationList.delete.setVisibility(View.VISIBLE);
                    MyCreationList.check_all.setVisibility(View.VISIBLE);
                }
                // The guard keeps an item from being listed twice, since remove would take out
                // only one copy.
                if (!itemforedelete.contains(imageData)) {
                    select(imageData, true);
                }
                return true;
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isselectmode) {
                    // Tapping a selected item removes it and tapping an unselected one adds it.
                    select(imageData, !itemforedelete.contains(imageData));
                    return;
                }
                Intent intent = new Intent(MyCreationAdapter.this.context, PreviewActivity.class);
                intent.putExtra("path", imageData.getPath());
                MyCreationAdapter.this.context.startActivity(intent);
            }
        });
    }

    private void select(ImageData imageData, boolean select) {
        if (select) {
            itemforedelete.add(imageData);
        } else {
            itemforedelete.remove(imageData);
        }
        notifyItemChanged(this.imageDatalist.indexOf(imageData));
    }

    @Override
    public int getItemCount() {
        return this.imageDatalist.size();
    }

    public void notifyonselectall() {
        isselectall = true;
        isdeselectall = false;
        itemforedelete.clear();
        // The selection holds the same objects as the list, so every cell's contains check
        // succeeds on rebind.
        itemforedelete.addAll(this.imageDatalist);
        notifyDataSetChanged();
    }

    public void notifyondeselectall() {
        isdeselectall = true;
        isselectall = false;
        itemforedelete.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes the given list as it is: MyCreationList passes the very list it has just refilled.
     */
    public void UpdateAdapter(ArrayList<ImageData> imageDatalist) {
        // The list is not copied, so later changes the caller makes to it show after the next
        // notify.
        this.imageDatalist = imageDatalist;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView mark;

        public ViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.image);
            this.mark = (TextView) itemView.findViewById(R.id.mark);
        }
    }
}
