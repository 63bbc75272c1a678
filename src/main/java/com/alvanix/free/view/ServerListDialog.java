/*
 * Shows servers in a list dialog, and subclasses decide what a choice does by implementing
 * onServerItemClick. The constructor sets the layout, builds the adapter with a click callback,
 * and fills the list from the given servers.
 */
package com.alvanix.free.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alvanix.free.R;
import com.alvanix.free.data.pojo.Server;
import com.alvanix.free.feature.serverlist.ServerListAdapter;

import java.util.List;

/**
 * Lists the servers; a tap hands the server to onServerItemClick and closes the dialog.
 */
public abstract class ServerListDialog extends Dialog {

    public ServerListDialog(Context context, List<Server> servers) {
        super(context);
        setContentView(R.layout.dialog_server_list);

        ServerListAdapter adapter = new ServerListAdapter(server -> {
            // The subclass callback runs before dismiss, while the dialog is still showing.
            onServerItemClick(server);
            dismiss();
        }, true);
        RecyclerView rv = findViewById(R.id.dialog_server_list_recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setItems(servers);
    }

    public abstract void onServerItemClick(Server server);
}
