/*
 * Lists the device's images grouped by parent folder, plus an "all" group, and opens a photo grid
 * for the folder the user taps. onCreate queries the media store newest first and fills
 * categoryPaths. It then turns each non-empty group into a CategoryItem that the adapter shows. A
 * tap sends that group's paths and any "from" value to SelectPhotoActivity, and a 222 result from
 * there is handed back to this screen's caller.
 */
package com.midalix.midalix.readonly.scan;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DensityUtils;

public class SelectCategoryActivity extends BaseActivity implements PhotoCateGoryAdapter.OnItemClickedListener, View.OnClickListener {
    public static final int defaultFlag = 0;
    /**
     * Maps a folder name to its image paths, newest first; the "all" key holds the allPaths list
     * object itself, so adding to either one adds to both.
     */
    public final HashMap<String, ArrayList<String>> categoryPaths = new HashMap<>();
    public final ArrayList<String> allPaths = new ArrayList();
    public final ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    /**
     * Stays null when the starting intent has no extras, and is only passed on when non-empty.
     */
    public String fromSource;
    /**
     * A picture whose code the photo screen did not handle itself comes back with result 222 and
     * the code; it is passed on to this screen's caller the same way.
     */
    public final ActivityResultLauncher<Intent> photoPickLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == 222) {
                    setResult(222, result.getData());
                    finish();
                }
            });

    @Override
    public void onClick(View anchor) {
        if (anchor.getId() == R.id.iconFinish) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String color = null;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        DensityUtils.applyStatusBarFit(findViewById(R.id.statusBarFit));
        findViewById(R.id.iconFinish).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        PhotoCateGoryAdapter currencySelectAdapter = new PhotoCateGoryAdapter(this, categoryItems);
        currencySelectAdapter.setOnItemClickedListener(this);
        recyclerView.setAdapter(currencySelectAdapter);

        // Group every image path by the name of its parent folder; "all" collects every path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC");
        // With a null cursor no group is added, not even "all", so the list stays empty.
        if (cursor != null) {
            this.categoryPaths.put("all", this.allPaths);
            while (cursor.moveToNext()) {
                color = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                // Every path joins "all" first, before it goes into its folder group.
                this.categoryPaths.get("all").add(color);
                String categoryName = new File(color).getParentFile().getName();
                if (this.categoryPaths.containsKey(categoryName)) {
                    // A folder literally named "all" resolves to allPaths, where the path was just
                    // added, and skipping it keeps the path from appearing twice; e.g.
                    // /sdcard/all/a.jpg ends up in allPaths once.
                    if (this.categoryPaths.get(categoryName) != this.allPaths) {
                        this.categoryPaths.get(categoryName).add(color);
                    }
                } else {
                    // A new folder group starts out holding this path, so only the "all" group can
                    // ever be empty.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(color);
                    this.categoryPaths.put(categoryName, arrayList);
                }
            }
            cursor.close();
        }
        // HashMap iteration order is unspecified, so the folder order on screen, including where
        // "all" lands, is not fixed.
        for (String folderName : this.categoryPaths.keySet()) {
            if (!this.categoryPaths.get(folderName).isEmpty()) {
                CategoryItem photoFolder = new CategoryItem();
                photoFolder.name = folderName;
                photoFolder.count = this.categoryPaths.get(folderName).size();
                // Rows arrive sorted by date_added descending, so the cover is the newest image of
                // the group.
                photoFolder.coverPath = this.categoryPaths.get(folderName).get(0);
                this.categoryItems.add(photoFolder);
            }
        }

        currencySelectAdapter.notifyDataSetChanged();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromSource = bundle.getString("from", "");
        }
    }

    @Override
    public final void onCategoryClicked(int position) {
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        // The paths go under a null extra key, the same key SelectPhotoActivity reads them with;
        // the item's name is the map key it was built from.
        intent.putStringArrayListExtra(null, this.categoryPaths.get(categoryItems.get(position).name));
        if (!TextUtils.isEmpty(fromSource)) {
            intent.putExtra("from", fromSource);
        }
        photoPickLauncher.launch(intent);
    }
}
