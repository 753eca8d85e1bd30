/*
 * RecyclerView adapter for the song list: each row shows title and artist, and a tap is passed by
 * adapter position to the CommucationListSong listener set through setListener. The adapter does
 * not hold which row is playing; each bind reads it from the shared Constant.isPlayingFirst and
 * Constant.positionInAlbum, so the highlight moves only when rows are bound again.
 */
package com.talmefen.musicplayer.equalizertool.volumebooster.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmefen.musicplayer.equalizertool.volumebooster.R;
import com.talmefen.musicplayer.equalizertool.volumebooster.activity.MusicPlayerActivity;
import com.talmefen.musicplayer.equalizertool.volumebooster.constant.Constant;
import com.talmefen.musicplayer.equalizertool.volumebooster.object.SongStruct;

import java.util.ArrayList;

/**
 * A row a song; the playing one is drawn in the accent colour.
 */
public class SongListAdapterRcv extends RecyclerView.Adapter<SongListAdapterRcv.ViewHolder> {
    private Context mContext;
    private ArrayList<SongStruct> mSongs;
    /**
     * Must be set before any row is tapped, since the click handler calls it without a check.
     */
    private CommucationListSong mListener;

    public SongListAdapterRcv(Context context, ArrayList<SongStruct> songs, MusicPlayerActivity activity) {
        mContext = context;
        mSongs = songs;
    }

    public void setListener(CommucationListSong listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.textName.setText(mSongs.get(position).getNameSong());
        holder.textSinger.setText(mSongs.get(position).getNameArtist());
        // A row is highlighted only once isPlayingFirst is set, and only when its index equals
        // positionInAlbum; for example, with positionInAlbum 3, row 3 gets color_accent and every
        // other row gets color_text.
        boolean playing = Constant.isPlayingFirst && position == Constant.positionInAlbum;
        // Both colours are set on every bind because a recycled holder keeps the colour of the row
        // it showed before.
        holder.textName.setTextColor(ContextCompat.getColor(mContext, playing ? R.color.color_accent : R.color.color_text));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays right after items move; it is NO_POSITION (-1) while the row is being
                // removed.
                mListener.clickSong(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSongs.size();
    }

    /**
     * Caches the two text views once per inflated row, so binding needs no further lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textName;
        TextView textSinger;

        ViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.item_name_song);
            textSinger = itemView.findViewById(R.id.item_singer);
        }
    }

    public interface CommucationListSong {
        void clickSong(int position);
    }
}
