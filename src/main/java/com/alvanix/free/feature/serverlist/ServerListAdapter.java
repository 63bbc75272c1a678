/*
 * Shows servers as RecyclerView rows, each with a flag, a name, a signal icon and a plan badge.
 * setItems replaces the whole backing list and redraws. onBindViewHolder reads the server at the
 * row's position, fills each view, and wires a row click that passes that Server to the listener
 * given at construction. Flags load from a URL through Picasso, while the signal and badge images
 * are local drawables picked by whether the device counts as a tablet.
 */
package com.alvanix.free.feature.serverlist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.free.R;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.data.pojo.Status;
import com.alvanix.free.util.ConfigUtils;
import com.alvanix.free.util.SignalUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerListViewHolder> {

    /**
     * The adapter keeps its own list; setItems copies the caller's elements into it, so later
     * changes to the caller's list only appear after another setItems call.
     */
    private final List<Server> servers = new ArrayList<>();
    private final OnItemClickListener clickListener;
    private final boolean showStatus;

    public ServerListAdapter(OnItemClickListener clickListener, boolean showStatus) {
        this.clickListener = clickListener;
        this.showStatus = showStatus;
    }

    @NonNull
    @Override
    public ServerListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // The row is inflated against the parent so the layout's params apply, but with
        // attachToRoot false, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_server_list_item, parent, false);
        return new ServerListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServerListViewHolder holder, int position) {
        Server server = servers.get(position);
        showFlag(holder.ivFlag, server.getFlagUrl());
        showName(holder.tvName, server.getName());
        Context context = holder.itemView.getContext();
        SignalUtils.showSignal(holder.ivSignal, server.getSignal(), ConfigUtils.isTablet(context));
        showStatus(holder.ivStatus, server.getStatus(), ConfigUtils.isTablet(context));
        // The lambda captures this row's server, and rebinding a recycled holder replaces the
        // listener, so a click always reports the server the row currently shows.
        holder.itemView.setOnClickListener((v) -> clickListener.onItemClick(server));
        holder.ivStatus.setVisibility(View.VISIBLE);
    }

    private void showStatus(ImageView imageView, Status status, boolean isTablet) {
        // Picks the badge drawable from the plan, with a tablet variant. For example, FREE on a
        // tablet gives ic_free_sw600, and PRO on a phone gives ic_pro_small_green. PERSONAL uses
        // one drawable either way, and any other value gets the free icon. A null status makes the
        // enum switch throw NullPointerException.
        int res = 0;
        switch (status) {
            case FREE:
                res = isTablet ? R.drawable.ic_free_sw600 : R.drawable.ic_free;
                break;
            case PRO:
                res = isTablet ? R.drawable.ic_pro_small_green_sw600 : R.drawable.ic_pro_small_green;
                break;
            case PERSONAL:
                res = R.drawable.ic_personal;
                break;
            default:
                res = isTablet ? R.drawable.ic_free_sw600: R.drawable.ic_free;
                break;
        }
        imageView.setImageResource(res);
    }

    private void showName(TextView textView, String serverName) {
        textView.setText(serverName);
    }

    private void showFlag(@NonNull ImageView imageView, String flagUrl) {
        Picasso.with(imageView.getContext()).load(flagUrl).into(imageView);
    }

    /**
     * Replaces the content and redraws every row through notifyDataSetChanged. Passing null makes
     * addAll throw after the old items are already cleared.
     */
    public void setItems(List<Server> items) {
        servers.clear();
        servers.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    class ServerListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_server_list_name_text_view)
        TextView tvName;

        @BindView(R.id.adapter_server_list_flag_image)
        ImageView ivFlag;

        @BindView(R.id.adapter_server_list_status_image)
        ImageView ivStatus;

        @BindView(R.id.adapter_server_list_signal_image)
        ImageView ivSignal;

        ServerListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the Server of the row the user tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(Server server);
    }
}
