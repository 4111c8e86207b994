/*
 * Lists the downloaded books found in the app folder as a vertical list of rows. onCreate binds
 * the views and sets up the title bar, the loading panel and the adapter, then scans the folder
 * once. The file names collected in mBookList serve both as the row labels and, through
 * DownloadItemView, as the names passed to the reader. The loading panel shows its empty message
 * when no file matches.
 */
package com.garreza.quan.module.download;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreza.quan.R;
import com.garreza.quan.module.base.BaseActivity;
import com.garreza.quan.storage.file.DownloadFileUtils;
import com.garreza.quan.storage.file.FileUtils;
import com.garreza.quan.uiwidget.MYPageLoadingView;

import java.io.File;
import java.util.ArrayList;

public class DownloadManageActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.page_loading_view)
    MYPageLoadingView mPageLoadingView;
    /**
     * Filled once by loadData. The adapter reads it by position.
     */
    private ArrayList<String> mBookList = new ArrayList<>();
    private MYAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_manage_activity);
        ButterKnife.bind(this);
        initTitleBar();
        // The panel switches between the list, a spinner and an empty message. The list is
        // registered before the spinner is shown.
        mPageLoadingView.setContentView(mRecyclerView);
        mPageLoadingView.showLoading();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter must exist before loadData runs, because loadData notifies it.
        mAdapter = new MYAdapter();
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        File bookStoreFile = FileUtils.getAppFolder();
        // A missing folder, or a listFiles result of null (the path is not a directory, or an I/O
        // error occurred), leaves the list empty and leads to the empty message.
        if (bookStoreFile != null) {
            File[] files = bookStoreFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    // This is a substring match, so the type text may appear anywhere in the name,
                    // not only at its end.
                    if (fileName.contains(DownloadFileUtils.mFileSaveType)) {
                        mBookList.add(fileName);
                    }
                }
            }
        }
        if (mBookList.isEmpty()) {
            mPageLoadingView.setEmptyText("暂没有下载任何书籍...");
            mPageLoadingView.showEmpty();
        } else {
            mPageLoadingView.showContent();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.switchToWhiteStyle();
        mHeader.getTitleTextView().setText("缓存管理");
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.setBackgroundResource(R.color.app_color);
    }


    class MYAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Every row
            // is a fresh DownloadItemView.
            return new RecyclerView.ViewHolder(new DownloadItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DownloadItemView itemView = (DownloadItemView) holder.itemView;
            itemView.setData(mBookList.get(position));
        }

        @Override
        public int getItemCount() {
            return mBookList.size();
        }
    }
}
