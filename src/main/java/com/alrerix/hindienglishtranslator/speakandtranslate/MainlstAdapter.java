/*
 * Binds history rows into a RecyclerView. Each row shows one HistoryModel's input and result and
 * wires six buttons. A click reports the row position, the button's action word and the adapter's
 * flag to a single SelectLangInterface listener through onclick.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobileschool.englishtopashtodictionary.R;

import java.util.ArrayList;

/**
 * The translation history: each row shows the text and its result, and each of its buttons
 * reports its action word (share, speaker, copy, massanger, whatsapp, message) to the listener.
 */
public class MainlstAdapter extends RecyclerView.Adapter<MainlstAdapter.ViewHolder> {

    /**
     * BUTTONS and ACTIONS are parallel arrays: the button at index i reports the word at index i,
     * so both must keep the same length and order. For example, index 2, R.id.copy, reports
     * "copy".
     */
    private static final int[] BUTTONS = {R.id.share, R.id.speaker, R.id.copy, R.id.massanger, R.id.whatsapp, R.id.message};
    private static final String[] ACTIONS = {"share", "speaker", "copy", "massanger", "whatsapp", "message"};
    private final ArrayList<HistoryModel> arrayList;
    private final Context context;
    /**
     * Passed unchanged as the last argument of every click report.
     */
    private final int flag;
    private SelectLangInterface clickListener;

    public MainlstAdapter(ArrayList<HistoryModel> arrayList, Context context, int flag) {
        this.arrayList = arrayList;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvInput.setText(arrayList.get(position).getInputSentence());
        holder.tvResult.setText(arrayList.get(position).getTranslatedResult());
        // Listeners are set again on every bind and replace those left by the row's earlier item.
        // Each one reports the position captured at bind time.
        for (int i = 0; i < BUTTONS.length; i++) {
            final String action = ACTIONS[i];
            holder.itemView.findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks; with no listener set, a click does nothing.
                    if (clickListener != null) {
                        clickListener.onclick(v, position, action, flag);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClickListener(SelectLangInterface clickListener) {
        this.clickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvInput, tvResult;

        public ViewHolder(View view) {
            super(view);
            tvInput = view.findViewById(R.id.tv_input);
            tvResult = view.findViewById(R.id.tv_result);
        }
    }
}
