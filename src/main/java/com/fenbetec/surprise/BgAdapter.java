/*
 * Fills a RecyclerView with a set number of decorative image tiles. Each bind picks one of six
 * drawables and one of three rotations at random. There is no backing data, and the list size
 * comes only from the count given to the constructor.
 */
package com.fenbetec.surprise;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Random;

public class BgAdapter extends RecyclerView.Adapter<BgAdapter.ContactHolder> {
    private int count;
    private Activity mContext;

    public BgAdapter(Activity context, int count) {
        this.mContext = context;
        this.count = count;
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ContactHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
        }
    }

    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_bg_image, parent, false));
    }

    public int getItemCount() {
        return this.count;
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        Random rand = new Random();
        // nextInt(6) returns 0 to 5, one per entry of images, so adding a drawable means raising
        // this bound too. A recycled holder picks again when rebound, so a tile can change when it
        // scrolls back into view.
        int randBg = rand.nextInt(6);
        int[] images = {R.drawable.bowling, R.drawable.football, R.drawable.trophy, R.drawable.console, R.drawable.gamepad, R.drawable.swords};
        int bg = images[randBg];
        Random randAngle = new Random();
        int angleIndex = randAngle.nextInt(3);
        // Index 0 gives 335 degrees (25 degrees counterclockwise), 1 gives 45 degrees clockwise
        // and 2 leaves the image upright.
        float[] angles = {335.0F, 45.0F, 0};
        holder.image.setRotation(angles[angleIndex]);
        holder.image.setImageResource(bg);

    }
}
