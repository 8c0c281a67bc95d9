/*
 * Lets the user type text, pick a font from a list and a text and background colour from two
 * swatch grids; the click listeners get this activity and work on its stickerText and colorPreview
 * fields. Done draws colorPreview into text_sticker.png in the work folder, sets RESULT_OK with
 * that path under "path", and finishes. The file name is fixed, so each new sticker overwrites the
 * previous file.
 */
package com.renlaza.videomaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.renlaza.videomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.callbacks.FontItemClickListener;
import app.callbacks.TextColorItemClickListener;
import app.callbacks.TextStickerColorListener;
import compat.CompatActivity;
import storage.AppStorage;

/**
 * Makes a text sticker: the typed text in the chosen font and colour on the chosen background.
 * Done returns the sticker as a PNG, its path in "path".
 */
public class TextStickerActivity extends CompatActivity {
    public static final int[] textColors = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE};
    /**
     * Background swatches; the first entry is transparent, so choosing it gives a sticker PNG with
     * no background behind the text.
     */
    public static final int[] COLORS = {Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.BLUE};
    public final String[] fontPaths = {"fonts/Arvo-Regular.ttf", "fonts/Arvo-Bold.ttf"};
    public EditText stickerText;
    public View colorPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_sticker);
        stickerText = findViewById(R.id.stickerText);
        colorPreview = findViewById(R.id.colorPreview);
        ListView fontList = findViewById(R.id.fontList);
        // The asset paths themselves are the row labels, and the list position is what picks the
        // font.
        fontList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, fontPaths));
        fontList.setOnItemClickListener(new FontItemClickListener(this));
        colorList(R.id.textColorList, textColors).setOnItemClickListener(new TextColorItemClickListener(this));
        colorList(R.id.backgroundColorList, COLORS).setOnItemClickListener(new TextStickerColorListener(this));
        findViewById(R.id.btnDone).setOnClickListener(view -> done());
    }

    /** Fills the grid with one swatch per colour. */
    private GridView colorList(int id, int[] colors) {
        GridView grid = findViewById(id);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return colors.length;
            }

            @Override
            public Object getItem(int position) {
                return colors[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so each call builds a new swatch; every swatch fills the
                // cell's width and is 96 pixels high.
                View swatch = new View(TextStickerActivity.this);
                swatch.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96));
                swatch.setBackgroundColor(colors[position]);
                return swatch;
            }
        });
        return grid;
    }

    /** Draws the preview (background and text) into a PNG in the work folder and returns it. */
    private void done() {
        // Hiding the cursor keeps it out of the bitmap drawn next.
        stickerText.setCursorVisible(false);
        // createBitmap throws when the preview has no width or height yet, so this relies on the
        // layout having been measured.
        Bitmap bitmap = Bitmap.createBitmap(colorPreview.getWidth(), colorPreview.getHeight(), Bitmap.Config.ARGB_8888);
        colorPreview.draw(new Canvas(bitmap));
        File file = new File(AppStorage.workDir, "text_sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
