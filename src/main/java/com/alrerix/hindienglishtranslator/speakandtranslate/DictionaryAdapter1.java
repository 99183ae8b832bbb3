/*
 * Shows each NameModel's word from the caller's list, one text row per entry, and passes taps to
 * an ItemClick listener through onClicka. There is no display-mode choice here: every bind reads
 * getWords. mDummyList is filled once from the constructor's list. arrayList stays the caller's
 * own list, so the row count and content follow that list.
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

public class DictionaryAdapter1 extends RecyclerView.Adapter<DictionaryAdapter1.ViewHolder> {

    Context context;
    public ArrayList<NameModel> mDummyList;
    public ArrayList<NameModel> arrayList;
    ItemClick clickListener;
    int isArabic;
    int count=0;

    public DictionaryAdapter1(Context context, ArrayList<NameModel> arrayListDictionary) {
        this.context=context;
        this.arrayList=arrayListDictionary;
        mDummyList=new ArrayList<>();
        mDummyList.addAll(arrayListDictionary);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dictionary_recycler_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_word.setText(arrayList.get(position).getWords());
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    // Passes the bind-time position and an empty string; taps before
                    // setClickListener are ignored.
                    clickListener.onClicka(v, position,"");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Sized from the live list, so changes to it need an adapter notification before they
        // show.
        return arrayList.size();
    }

    public void setClickListener(ItemClick clickListener) {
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
