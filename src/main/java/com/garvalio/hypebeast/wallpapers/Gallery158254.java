/*
 * Shows the gallery's bundled asset photos as a grid of thumbnails. A tap opens a detail screen,
 * and a long press opens a context menu to set the photo as wallpaper or to share it. PhotoAdapter
 * reads the thumbnail list from a string-array resource, and its view holders forward taps to
 * onItemClick. The holders also build the context menu, whose group ids choose the action in
 * onContextItemSelected. Setting a wallpaper needs storage write permission, so the chosen
 * position is kept in selectedPosition until onRequestPermissionsResult resumes setAsWallpaper. A
 * receiver registered in onCreate and removed in onDestroy shows a success toast while
 * wallpaperPending is set.
 */
package com.garvalio.hypebeast.wallpapers;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Acts as its own ItemClickListener, so the adapter's taps come back to onItemClick here.
 */
public class Gallery158254 extends AndromoActivity implements ItemClickListener {
	/**
	 * Static so the static nested PhotoViewHolder can read it; when false, no wallpaper menu entry
	 * is added and both wallpaper methods return at once.
	 */
	private static boolean wallpaperFeatureEnabled = !BuildFlags.isWallpaperDisabled();

	/**
	 * Gates the share entry in the context menu and the building of the share intent.
	 */
	private static boolean shareFeatureEnabled = true;


    /**
     * -1 means no theme has been chosen yet; onCreate then resolves one.
     */
    int themeId = -1;
    private int savedPosition = -1;

    
    private static AndromoActivity.ParentNavigator parentNavigator = new AndromoActivity.ParentNavigator();
    /**
     * Set just before this activity writes a wallpaper itself and cleared on failure, so the
     * receiver only reports changes this activity started.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangedReceiver();

    @Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery158254_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}	
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	
    

    // The width of thumbnails in the main display.
    private int columnWidth = 0;

    // The number of columns in the list.
    private int spanCount = 0;
    
    // The type of grid layout we're using
    private int layoutType = 1;
    

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter; 



    /**
     * Copies one asset photo into the public Pictures/Hypebeast Wallpapers folder and returns its
     * file URI, or null on failure. For a wallpaper the base name becomes "wallpaper" but the
     * asset's extension is kept, so asset "gallery_0/a.png" becomes "wallpaper.png", or
     * "wallpaper1.png" if that name is taken. For a share the asset's own file name is kept.
     */
    private Uri exportPhoto (int selectedPhotoIndex, boolean isWallpaper) {
        String photoSourcePath = getPhotoPath(selectedPhotoIndex);
        String photoName = "";
        String extension = "";
        File outputFile = null;
        
        Uri photoSourceUri = null;

        
        if (photoSourcePath != "") {
            photoSourceUri = Uri.parse(photoSourcePath);

            if (photoSourceUri != null) {
                
                photoName = photoSourceUri.getLastPathSegment();
                
                
                if (isWallpaper) {
                    if (photoName == null || "".equals(photoName)) {
                        photoName = "wallpaper";
                        extension = ".jpg";
                    }
                    else {
                        // The extension runs from the last dot to the end, dot included, e.g.
                        // ".jpg".
                        extension = photoName.substring(photoName.lastIndexOf("."));
                        
                        photoName = "wallpaper";
                    }
                }
                else
                {
                    if (photoName == null || "".equals(photoName)) {
                        photoName = "image";
                        extension = ".jpg";
                    }
                    else
                    {
                        extension = photoName.substring(photoName.lastIndexOf("."));
                    }                                        
                }                

                File outputDir;
                // Froyo added the public Pictures directory API; older releases build the same
                // path by hand under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {                    
                    outputDir = new File (Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES), File.separator + "Hypebeast Wallpapers");
                } else {
                    outputDir = new File (Environment.getExternalStorageDirectory() + File.separator  + "Pictures" + File.separator + "Hypebeast Wallpapers");
                }

                
                
                //create output directory if it doesn't exist
                if (!outputDir.exists()) 
                    outputDir.mkdirs(); 

                String outputPath = outputDir.getAbsolutePath();
                
                if (outputPath != null) {
                    outputPath = uniqueFilePath(outputPath, photoName, extension);
                }
                                
                if (outputPath != null) {
                    Uri outputUri = Uri.parse(outputPath);
                    if (outputUri != null) {
                        outputFile = new File (outputUri.getPath());
                    
                        if (outputFile != null) {
                            try {
                                // The asset is read through a file descriptor; any IOException
                                // from opening or copying makes the method return null.
                                copyStream(getResources().getAssets().openFd(photoSourcePath), outputFile);
                                // Asks the media scanner to index the new file so gallery apps and
                                // the media store can see it.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputUri));
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                return null;
                            }
                        }

                    }
                    // This is returned once an output path was built and the copy succeeded.
                    return outputUri;
                }
            }
        }
        // Null when there is no photo path, it fails to parse or the copy fails.
        return null;
	}
    
    

    /**
     * Returns a media store content URI for the file. It first looks up an existing row whose DATA
     * column equals the absolute path and builds the URI from that row's _ID. With no match it
     * inserts a new row, but only if the file exists on disk. It returns null when neither works.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        Uri imageUri = null;

        String filePath = file.getAbsolutePath();

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else {

            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } 
        }
        if (cursor != null) cursor.close();
        return imageUri;
    }
    
    
    private static String uniqueFilePath (String prefix, String prepend, String extension) {
        String uniqueSuffix = "";
        File candidateFile = new File (prefix, prepend + uniqueSuffix + extension);
        int i = 0;
        while (candidateFile.exists()) {
            i++;
            uniqueSuffix = String.valueOf(i);
            candidateFile = new File (prefix, prepend + uniqueSuffix + extension);
        }
    
        return "file://" + prefix + File.separator + prepend + uniqueSuffix + extension;
    }

    /**
     * Streams the asset into the file in 8 KB chunks. Both streams are closed in the finally
     * block, and any IOException is logged and then rethrown to the caller.
     */
    private static void copyStream (AssetFileDescriptor in, File outFile) throws IOException {
        BufferedInputStream inStream = null;
        BufferedOutputStream out = null;
        try {
            
            
            byte[] buffer = new byte[8192];
            inStream = new BufferedInputStream(in.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outFile));

            int read;

            while ((read = inStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            try {
                if (inStream != null) inStream.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
    
        }        
    }
    


	@Override
	protected boolean isParentReachable() {
		return parentNavigator.isReachable(this, "material");
	}      
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  
                       
        
        
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);

        // Resolved only when no theme was set before onCreate.
        if (themeId == -1) {
            themeId = ThemeResolver.resolve(this);
        }

		setToolbarTitle(R.string.Gallery158254_activity_title);        
        
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();            
            
            // Picks a thumbnail size of a third of the shorter screen side, then sets enough
            // columns to fill the width. For example, at 1000x1920: min(333, 640) = 333, and
            // 1000/333 = 3. Because 3 < 3.003 the count rises to 4, and the width is set to 1000/4
            // = 250.
            columnWidth = Math.min (width / 3, height / 3);
            spanCount = width / columnWidth;

            // Integer division rounds down, so this adds a column whenever the width does not
            // divide evenly.
            if(spanCount < (double) width / columnWidth){
            	spanCount ++;
            }

            // Recomputed so the columns exactly share the screen width, with no leftover gap.
            columnWidth = width / spanCount;

            recyclerView.setHasFixedSize(true);
  
            // Type 1 gives the grid; any other value falls through to a single-column linear list.
            switch (layoutType) {
                case 1:
                    layoutManager = new GridLayoutManager (this, spanCount);
                    break;    
                default:
                case 0:
                    layoutManager = new LinearLayoutManager (this);
                    break;
            }              
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter (this, columnWidth, this);
            
            // Spacing decoration is added only for the grid layout.
            if (layoutType == 1) {
                RecyclerView.ItemDecoration itemDecoration = new SpacingItemDecoration(this, 4.0F);
                recyclerView.addItemDecoration(itemDecoration);            
            }
            
            recyclerView.setAdapter(adapter);

        }

		// Ads are loaded once here and again whenever onDelayedAdLoad fires.
		AdLoader.loadAds(this, findViewById(R.id.contentAdLayout));        
        
    }

    @Override 
    public void onStart () {
    	super.onStart();
    }
    
    @Override
    public void onResume () {
    	super.onResume();

    }
    
    @Override 
    public void onDelayedAdLoad() {
    	super.onDelayedAdLoad();
        AdLoader.loadAds(this, findViewById(R.id.contentAdLayout));
    	
    }
    
    @Override
    public void onPause () {
        super.onPause();


    }

    @Override
    public void onStop () {
    	super.onStop();
    }
    
    

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }    
    
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		return super.onOptionsItemSelected(item);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected boolean isToolbarEnabled () {
		return true;
	}
    
    
    @Override
    protected void setContentView () {
    	setContentView (R.layout.photo_index_main);
    }

    
    /**
     * Maps an adapter position to the asset path of the full photo, using a different array from
     * the thumbnail array the adapter uses, so both arrays must list photos in the same order. An
     * empty entry yields "", which callers treat as no photo. An out-of-range index throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath (int index) {
        String photoPath = "";


	    
	    String [] photo_files = getResources().getStringArray(R.array.Gallery158254_photo_files);
	    if (photo_files[index] != "") {
	    	photoPath = "Gallery158254/gallery_0/" + photo_files[index];
	    }
		
        
        return photoPath;
    }
    
    

    /**
     * The system broadcasts a wallpaper change for any change, so the toast is gated on
     * wallpaperPending and the flag is cleared after one toast.
     */
    class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position of the selected photo.
        int index = item.getItemId();
        if (index == -1) {
            return super.onContextItemSelected(item);
        }

        // Group ids match the ones used in PhotoViewHolder.onCreateContextMenu: 1 is wallpaper and
        // 3 is share. Group 2 is accepted but does nothing.
        switch (item.getGroupId()) {

            case 1:
                if (wallpaperFeatureEnabled) {
                    // Code 2 is the one onRequestPermissionsResult checks. The position is stored
                    // because the permission answer arrives later, in a separate callback.
                    permissionRequestCode = 2;
                    selectedPosition = index;

                    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        // When a rationale is due, the request is sent only if the user taps OK;
                        // Cancel leaves the wallpaper unset.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery158254.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
                                    }
                                }
                            };
                            new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            break;
                        }
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                        break;
                    }

                    // Reached only when the permission is already granted.
                    setAsWallpaper(selectedPosition);
                }

                break;

            case 2:
                break;

            case 3:
                Intent selectedShare = null;
                
                if (shareFeatureEnabled) {
	                Intent share = new Intent (Intent.ACTION_SEND);
	                share.setType("image/jpeg");
	
	                String photoPath = getPhotoPath(index);
	            	if (photoPath != "") {
	    	            // The photo is shared as a content URI made of this app's asset provider
	    	            // authority plus the asset path, with MIME type image/jpeg.
	    	            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.garvalio.hypebeast.wallpapers.provider.FileAssetProvider/"+photoPath));
	                    selectedShare = Intent.createChooser(share, getString (R.string.share_using));
	                }
                } 
                if (selectedShare != null) {
                    startActivity(selectedShare);
                }
                
                break;

            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }
    
    
	/**
	 * On releases below Gingerbread, when WallpaperSupport.requiresChooser() is false, this writes
	 * the asset stream straight to WallpaperManager. Otherwise it hands off to launchSetWallpaper,
	 * which uses the system's "set as" chooser.
	 */
	private void setAsWallpaper (int index) {
		if (!wallpaperFeatureEnabled) return;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperSupport.requiresChooser()) {
	         String photoPath = getPhotoPath(index);
	         if (photoPath != "") {
	             try {
	
	
	        		 // Set before setStream so the wallpaper-changed broadcast that follows shows
	        		 // the success toast.
	        		 wallpaperPending = true;
	            
	                AssetManager assets = getResources().getAssets();
	                InputStream stream = assets.open(photoPath);
	                try {
	                    WallpaperManager.getInstance(this).setStream(stream);
	                } finally {
	                    stream.close();
	                }
	
	                
	             
	             } catch (IOException e) {
	            		 wallpaperPending = false;
	            		 
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	             }
	         }
         } else {
        	launchSetWallpaper(index);

         }		
	}
	
    /**
     * Exports the photo to public storage and gets a media store URI for it, then opens an
     * ACTION_ATTACH_DATA chooser so another app can apply the wallpaper. If no app can handle the
     * intent, it uses WallpaperSupport's fallback if one exists, else writes the asset directly
     * with WallpaperManager.
     */
    private void launchSetWallpaper (int index) {
		if (!wallpaperFeatureEnabled) return;

        String photoPath = getPhotoPath(index);
    	if (photoPath != "") {

            // Passing the flag, which is true here after the early return, names the exported file
            // "wallpaper" plus its extension.
            Uri photoUri = exportPhoto (index, wallpaperFeatureEnabled);
            if (photoUri == null) {
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                return;
            }

	
		    Uri imageUri = findOrInsertMediaUri(this, new File(photoUri.getPath()));
		         
		    if (imageUri != null) {
	                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
	
	
	                intent.setDataAndType (imageUri, "image/*");
	                intent.putExtra("mimeType", "image/*");
	
	                // Grants the receiving app read and write access to the media store URI.
	                intent.addFlags (Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
	                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
	
	                Intent attach = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
	                // Needed for the chooser to be started as its own task.
	                attach.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
	                    
	                try {
	
	
                		startActivity(attach);
	                } catch (ActivityNotFoundException e) {
	
	                
		                // A fallback, when present, replaces the direct WallpaperManager write.
		                if (WallpaperSupport.hasFallback()) {
	                    	WallpaperSupport.showFallback(this);
	                    	return;
		                }
		                try {
	                    	if (photoPath != "") {
			                    try {
	
	
			                    	wallpaperPending = true;
			                            
				                    AssetManager assets = getResources().getAssets();
				                    InputStream stream = assets.open(photoPath);
				                    try {
				                        WallpaperManager.getInstance(this).setStream(stream);
				                    } finally {
				                        stream.close();
				                    }
				                         
				                         
		
			                    } catch (IOException ex) {
			                      	wallpaperPending = false;
	                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			                    }
			                }
	                    } catch (NullPointerException npe) {
	                    	return;
	                    }
	                }
            }	          
	     }
	}
	
	
	
	/**
	 * Supplies one square thumbnail per entry of the thumbnail array resource. Every view holder
	 * shares the same size and click listener.
	 */
	public final static class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;

        Resources resources = null;

        String [] photoFiles;
        int photoFilesArrayRes = R.array.Gallery158254_photo_index_files;

        private ItemClickListener clickListener;

        private int thumbnailSize = 0;

        public PhotoAdapter (Context context, int thumbSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);

            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesArrayRes);
            thumbnailSize = thumbSize;
            clickListener = listener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            PhotoViewHolder vh = new PhotoViewHolder (v, thumbnailSize, clickListener);
            return vh;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }
        

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder h = (PhotoViewHolder)holder;
            if (h != null && h.thumbnail != null) {
                // The same path is used as the ImageRequest target and as the view's tag. The tag
                // stays set while the drawable is not yet available and is cleared when
                // loadDrawable returns one right away.
                String thumbnailPath = "Gallery158254/gallery_0/" + photoFiles[position];
                ImageRequest imageRequest = new ImageRequest(h.thumbnail, thumbnailPath);
                h.thumbnail.setTag(thumbnailPath);
                BitmapDrawable bitmapDrawable = imageLoader.loadDrawable(thumbnailPath, imageRequest);
                if (bitmapDrawable != null) {
                	h.thumbnail.setImageDrawable(bitmapDrawable);
	                h.thumbnail.setTag(null);
                }
            }            
        }
        
        /**
         * Forwards taps to the listener and builds the long-press menu. The menu carries the
         * adapter position as each item's id.
         */
        public final static class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            private ItemClickListener clickListener;

            public PhotoViewHolder (View itemView, int thumbnailSize, ItemClickListener listener) {
                super(itemView);

                clickListener = listener;
                itemView.setOnClickListener(this);
                
                // With both features off, no context menu listener is set, so a long press opens
                // no menu.
                if (wallpaperFeatureEnabled || shareFeatureEnabled) {
                	itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // Forces each thumbnail to a square of the computed column width.
                    thumbnail.setLayoutParams (new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

	        @Override
	        public final void onClick(View view) {
	
	            if (clickListener != null) {
	                // Can be RecyclerView.NO_POSITION (-1) if the item is being removed, and is
	                // passed on as is.
	                int adapterPosition = getAdapterPosition();
	                clickListener.onItemClick(adapterPosition);
	            }            
	        }
            
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            	
            	int position = this.getAdapterPosition();
            	
            	 menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperFeatureEnabled) {
    		        // The position goes in the item id so onContextItemSelected knows which photo
    		        // was chosen; group 1 selects the wallpaper action.
    		        menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (shareFeatureEnabled) {
		            menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }	
    	
    
   



	/**
	 * Opens the detail screen with the tapped position in the "index_position" extra. CLEAR_TOP
	 * reuses an existing instance further up the back stack. The class is looked up by name, and
	 * if it cannot be found the tap does nothing.
	 */
	@Override
	public void onItemClick(int position) {
        String targetActivity = "com.garvalio.hypebeast.wallpapers.Gallery158254_Content";

        Class<?> targetActivityClass;
        try {            
            targetActivityClass = Class.forName(targetActivity);

            Intent activityIntent = new Intent(this, targetActivityClass);
            activityIntent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityIntent.putExtra("index_position", position);                        
            Navigator.launch(this, activityIntent);

        } catch (ClassNotFoundException e) {
        }  		
	}



    
    /**
     * Holds the request code and the photo position across the asynchronous permission request.
     */
    int permissionRequestCode;
    private int selectedPosition;
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, 
            int[] grantResults) {
    	// Only code 2, the wallpaper request, is handled here; all other codes go to the
    	// superclass. A denied or cancelled request sets no wallpaper.
    	if (requestCode == 2) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setAsWallpaper (selectedPosition);
            }
            return;
    	}
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    
}
