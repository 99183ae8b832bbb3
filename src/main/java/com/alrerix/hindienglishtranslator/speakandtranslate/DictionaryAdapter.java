/*
 * Binds a list of NameModel entries to rows of one inflated layout, each row showing a single
 * TextView, and forwards row taps to a registered listener. The constructor fixes which field each
 * row shows. onBindViewHolder reads the caller's arrayList at the given position, so both the row
 * count and the content follow that list.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobileschool.englishtopashtodictionary.R;

import java.util.ArrayList;

public class DictionaryAdapter extends RecyclerView.Adapter<DictionaryAdapter.ViewHolder> {

    Context context;
    /**
     * Set once in the constructor and read on every bind; no setter changes it afterwards.
     */
    int isArabic;
    public ArrayList<NameModel> mDummyList;
    public ArrayList<NameModel> arrayList;
    ItemClickListner clickListener;
    int count=0;

    /**
     * An isArabic of 0 shows the word and any other value shows the meaning.
     * mDummyList is a separate copy of the entries as they are now. arrayList is the caller's own
     * list, so later changes to it show on the next bind.
     */
    public DictionaryAdapter(Context context, ArrayList<NameModel> arrayListDictionary, int isArabic) {
        this.context=context;
        this.isArabic=isArabic;
        this.arrayList=arrayListDictionary;
        mDummyList=new ArrayList<>();
        mDummyList.addAll(arrayListDictionary);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_recycler_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (isArabic==0){
            holder.tv_word.setText(arrayList.get(position).getWords());
        } else {
            holder.tv_word.setText(arrayList.get(position).meaning);
        }
        // Each bind sets a new listener, which replaces the one left from the item this holder
        // showed before. It reports the position captured at bind time and an empty string. Taps
        // do nothing until setClickListener has been called.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    clickListener.onClick(v, position,"");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the live caller list, not mDummyList, so the adapter must be notified after that
        // list changes.
        return arrayList.size();
    }

    public void setClickListener(ItemClickListner clickListener) {
        this.clickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_word;
        LinearLayout main_layout;

        public ViewHolder(View view) {
            super(view);
            tv_word = view.findViewById(R.id.tv_word);
            main_layout= view.findViewById(R.id.main_layout);
        }
    }
}
