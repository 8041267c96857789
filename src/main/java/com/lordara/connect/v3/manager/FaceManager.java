/*
 * Keeps the in-memory catalogue of faces reported by a camera and stores it as JSON in per-uid
 * SharedPreferences, together with the records that link faces to thumbnails. Each face sits in
 * three structures that must stay in step: mFaceList in arrival order, mFaceMap keyed by faceId,
 * and mPersonFaceMap keyed by name and then viewType. Thumbnail records sit in mFaceThumbList and
 * mFaceThumbMap. The constructor restores thumbnails before faces so that each restored face can
 * be matched to its thumbnail file. A refresh is bracketed by startUpdate and endUpdate: faces
 * added in between are kept, and earlier faces that were not added again are removed.
 */
package com.lordara.connect.v3.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.v3.pojo.FaceInfo;
import com.lordara.connect.v3.pojo.FaceThumbInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Face manager
 * face list: add, clear
 */
public class FaceManager {
	/**
	 * The preference file name is SHARED_KEY_FACE followed by the uid, so each device uid has its
	 * own store; the other two constants are keys inside that store.
	 */
	private static final String SHARED_KEY_FACE = "face";
	private static final String SHARED_KEY_FACELIST = "facelist";
	private static final String SHARED_KEY_FACETHUMB = "facethumb";
    
	private List<FaceInfo> mFaceList;
	/**
	 * Snapshot of mFaceList taken by startUpdate. addFace strikes out each face the device reports
	 * again, and endUpdate deletes whatever is left. It is null outside a refresh.
	 */
	private List<FaceInfo> mTmpFaceList;	// temporary list for refreshing
	private List<FaceThumbInfo> mFaceThumbList;
	
	/**
	 * Holds the same FaceInfo objects as mPersonFaceMap, indexed by the device faceId.
	 */
	private SparseArray<FaceInfo> mFaceMap;
	private SparseArray<FaceThumbInfo> mFaceThumbMap;
	/**
	 * The LinkedHashMap keeps persons in first-seen order, which getFaceList reverses. The inner
	 * maps are keyed by viewType, and removeSingleFace never leaves one empty.
	 */
	private Map<String, Map<Integer, FaceInfo>> mPersonFaceMap;	// name => { type => face info }

	private volatile boolean mUpdating = false;

	private Context mContext;
	private SharedPreferences mShared;

	/**
	 * Thumbnails must be restored first, because genCacheFaceList runs each face through addFace,
	 * whose findFaceThumb looks the face up in mFaceThumbMap.
	 */
	public FaceManager(Context context, String uid, long cacheAge) {
		mContext = context;
		mShared = context.getApplicationContext().getSharedPreferences(SHARED_KEY_FACE + uid, Context.MODE_PRIVATE);
		genCacheFacePath();
		genCacheFaceList(cacheAge);
	}
	
	public FaceManager(Context context, String uid) {
		this(context, uid, -1);
	}
	
	/**
	 * Recover face thumbnail relationship
	 */
	private void genCacheFacePath() {
		String facesList = mShared.getString(SHARED_KEY_FACETHUMB, null);
		if (facesList == null) {
			return;
		}
		
		Gson gson = new Gson();
		try {
			mFaceThumbList = gson.fromJson(facesList, new TypeToken<List<FaceThumbInfo>>(){}.getType());
		} catch (JsonSyntaxException e) {
			SharedPreferences.Editor editor = mShared.edit();
			editor.putString(SHARED_KEY_FACETHUMB, null);
			editor.apply();
		}
		if (mFaceThumbList != null) {
			mFaceThumbMap = new SparseArray<FaceThumbInfo>();
			for (FaceThumbInfo faceThumbInfo : mFaceThumbList) {
				// A later entry with the same faceId replaces an earlier one in the map, while
				// both stay in the list.
				mFaceThumbMap.put(faceThumbInfo.getFaceId(), faceThumbInfo);
			}
		}
	}
	
	/**
	 * Restore face list
	 * @param cacheAge currently unused
	 */
	private void genCacheFaceList(long cacheAge) {
		final SharedPreferences.Editor editor = mShared.edit();
		String facesList = mShared.getString(SHARED_KEY_FACELIST, null);
		if (facesList == null) {
			return;
		}
		
		Gson gson = new Gson();
		try {
			List<FaceInfo> list = gson.fromJson(facesList, new TypeToken<List<FaceInfo>>(){}.getType());
			for (FaceInfo faceInfo : list) {
				// Restored faces go through addFacePublic, which rebuilds every index and
				// mFaceList and checks each thumbnail again; no refresh is active here, so
				// mTmpFaceList is untouched.
				addFacePublic(faceInfo.getFaceId(), faceInfo.getViewType(), faceInfo.getType(), faceInfo.getLen(), faceInfo.getFileName(), faceInfo.getName());
			}
		} catch (JsonSyntaxException e) {
			// Parsing fails before any face is added, so the manager starts empty and the bad
			// stored value is cleared.
			editor.putString(SHARED_KEY_FACELIST, null);
			editor.apply();
		}
	}
	
	/**
	 * Handle face information
	 */
	private FaceInfo addFace(int faceId, int viewType, int type, int len, String fileName, String name) {
		if (mPersonFaceMap == null) {
			mPersonFaceMap = new LinkedHashMap<String, Map<Integer, FaceInfo>>();
		}
		if (mFaceMap == null) {
			mFaceMap = new SparseArray<FaceInfo>();
		}

		boolean isNewPerson = false;
		boolean isNewFace = false;

		Map<Integer, FaceInfo> set = mPersonFaceMap.get(name);
		if (set == null) {
			isNewPerson = true;
			set = new HashMap<Integer, FaceInfo>();
		}

		// An existing (name, viewType) entry is updated in place. mFaceMap is re-keyed to the
		// reported faceId.
		FaceInfo faceInfo = set.get(viewType);
		if (faceInfo == null) {
			isNewFace = true;
			faceInfo = new FaceInfo();
		} else if (mFaceMap.get(faceInfo.getFaceId()) == faceInfo) {
			mFaceMap.remove(faceInfo.getFaceId());
		}

		faceInfo.setFaceId(faceId);
		faceInfo.setViewType(viewType);
		faceInfo.setType(type);
		faceInfo.setLen(len);
		faceInfo.setFileName(fileName);
		faceInfo.setName(name);
		
		// This must run after setFaceId and setFileName, because the thumbnail match uses both
		// values.
		findFaceThumb(faceInfo);

		if (isNewFace) {
			set.put(viewType, faceInfo);
		}
		mFaceMap.put(faceId, faceInfo);
		if (isNewPerson) {
			mPersonFaceMap.put(name, set);
		}
		if (mTmpFaceList != null) {
			// List.remove matches by equals, so this face drops out of the refresh snapshot and
			// endUpdate will not delete it.
			mTmpFaceList.remove(faceInfo);	// still present, keep it
		}
		
		// Returning null for an update stops addFacePublic from adding the same object to
		// mFaceList twice.
		return isNewFace ? faceInfo : null;
	}
	
	/**
	 * Filter face thumbnail
	 */
	private void findFaceThumb(FaceInfo faceInfo) {
		// With no thumbnail records at all, any thumbPath already on the face is left as it is.
		if (mFaceThumbMap == null) {
			return;
		}
		FaceThumbInfo faceThumbInfo = mFaceThumbMap.get(faceInfo.getFaceId());
		if (faceThumbInfo == null) { // face thumbnail record not exist
			faceInfo.setThumbPath(null);
			return;
		} else { // face thumbnail record exist
			// A thumbnail is trusted only when the device file name recorded at download still
			// equals the face's current fileName and the local file, named by faceId in the face
			// frame directory, exists. For example, a record of "a.jpg" for a face now named
			// "b.jpg" is dropped, so the image can be fetched again.
			if (faceThumbInfo.getFileNameOnDev() != null && faceThumbInfo.getFileNameOnDev().equals(faceInfo.getFileName())) {
				String fn = FileUtil.getFaceFrameDir(mContext) + faceInfo.getFaceId();
				File file = new File(fn);
				if (!file.exists()) { // face thumbnail file not exist
					faceInfo.setThumbPath(null);
					mFaceThumbMap.remove(faceInfo.getFaceId());
					mFaceThumbList.remove(faceThumbInfo);
				} else {
					faceInfo.setThumbPath(fn);
				}
			} else { // filename on dev not match
				faceInfo.setThumbPath(null);
				mFaceThumbMap.remove(faceInfo.getFaceId());
				mFaceThumbList.remove(faceThumbInfo);
			}
		}
	}
	
	public void save() {
		// Both lists being null means nothing has been added or restored, so the stored values are
		// left untouched.
		if (mFaceList == null && mFaceThumbList == null) { // not used yet
			return;
		}
		
		// Fields annotated @Expose(deserialize = false) are left out of the JSON; all other
		// fields, annotated or not, are written.
		Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                Expose expose = f.getAnnotation(Expose.class);
                return expose != null && !expose.deserialize();
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
		
		SharedPreferences.Editor editor = mShared.edit();
		
		if (mFaceList != null) {
			editor.putString(SHARED_KEY_FACELIST, gson.toJson(mFaceList));
		}
		if (mFaceThumbList != null) {
			editor.putString(SHARED_KEY_FACETHUMB, gson.toJson(mFaceThumbList));
		}
		
		// apply commits to memory at once and writes to disk asynchronously.
		editor.apply();
	}

	/**
	 * Start refresh
	 */
	public final void startUpdate() {
		// A second startUpdate during a refresh keeps the first snapshot.
		if (mUpdating) {
			return;
		}
		mUpdating = true;
		// With an empty list no snapshot is taken, so endUpdate removes nothing.
		if (mFaceList != null && !mFaceList.isEmpty()) {
			mTmpFaceList = new ArrayList<FaceInfo>(mFaceList);
		}
	}
	
	/**
	 * End refresh
	 */
	public final void endUpdate(boolean overtime) {
		if (!mUpdating) {
			return;
		}
		mUpdating = false;
		if (mTmpFaceList != null && !mTmpFaceList.isEmpty()) { // faces no longer reported by the device
			for (FaceInfo face : mTmpFaceList) {
				// removeSingleFace updates the person map as well as the list, the id map, the
				// thumbnail records and the file.
				removeSingleFace(face);
			}
			mTmpFaceList = null;
		} else {
			mTmpFaceList = null;
		}
	}

	/**
	 * Add face information to the collection
	 * @param faceId Unique ID on camera
	 * @param len JPEG snapshot size
	 * @param fileName Suffix ".jpg"
	 * @param name UTF-8 code
	 */
	public final boolean addFacePublic(int faceId, int viewType, int type, int len, String fileName, String name) {
		FaceInfo faceInfo = addFace(faceId, viewType, type, len, fileName, name);
		if (faceInfo == null) return false;
		if (mFaceList == null) {
			mFaceList = new ArrayList<FaceInfo>();
		}
		mFaceList.add(faceInfo);
		return true;
	}

	/**
	 * Get face list
	 */
	public List<FaceInfo> getFaceList() {
		if (mPersonFaceMap == null) {
			return null;
		}
		List<FaceInfo> faceList = new ArrayList<FaceInfo>();
		// Example: persons added as A and then B give [B, A], because each one is inserted at
		// index 0.
		for (String name : mPersonFaceMap.keySet()) {
			Map<Integer, FaceInfo> set = mPersonFaceMap.get(name);
			FaceInfo faceInfo = set.get(0);
			if (faceInfo == null) {	// no front photo
				// use the first face as the main photo
				faceInfo = set.get(set.keySet().iterator().next());
			}
			faceList.add(0, faceInfo);
		}
		return faceList;
	}
	
	private Map<Integer, FaceInfo> getPersonFaceMap(String name) {
		if (name == null || mPersonFaceMap == null) {
			return null;
		}
		return mPersonFaceMap.get(name);
	}

	/**
	 * Get face list of one person
	 */
	public List<FaceInfo> getPersonFaces(String name) {
		Map<Integer, FaceInfo> faceMap = getPersonFaceMap(name);
		if (faceMap == null) {
			return null;
		}
		List<FaceInfo> faceList = new ArrayList<FaceInfo>();
		// The keys of this map are viewTypes, despite the loop variable's name.
		for (int type : faceMap.keySet()) {
			faceList.add(faceMap.get(type));
		}
		if (!faceList.isEmpty()) {
			// Sorts by ascending viewType; for example, 2, 0, 1 come out as 0, 1, 2.
			Collections.sort(faceList, new Comparator<FaceInfo>() {
				@Override
				public int compare(FaceInfo f1, FaceInfo f2) {
					return f1.getViewType() - f2.getViewType();
				}
			});
		}
		return faceList;
	}

	/**
	 * Get one specific view of the person
	 * @param name UTF-8 code
	 * @return null if not found
	 */
	public FaceInfo getPersonFace(String name, int viewType) {
		Map<Integer, FaceInfo> faceMap = getPersonFaceMap(name);
		if (faceMap == null) {
			return null;
		}
		return faceMap.get(viewType);
	}

	public int getPersonFaceCount(String name) {
		Map<Integer, FaceInfo> faceMap = getPersonFaceMap(name);
		if (faceMap == null) {
			return 0;
		}
		return faceMap.size();
	}
	
	public FaceInfo getPersonFace(int faceId) {
		// Returns null when no face has been indexed yet or when the id is unknown.
		return mFaceMap != null && mFaceMap.size() > 0 ? mFaceMap.get(faceId) : null;
	}

	/**
	 * Clears memory only; the preferences keep their old values until save is called.
	 */
	public void clearFace() {
		if (mPersonFaceMap != null) {
			mPersonFaceMap.clear();
		}
		if (mFaceMap != null) {
			mFaceMap.clear();
		}
		if (mFaceThumbMap != null) {
			mFaceThumbMap.clear();
		}
		if (mFaceThumbList != null) {
			mFaceThumbList.clear();
		}
		if (mFaceList != null) {
			mFaceList.clear();
		}
		// Deletes the regular files in the face frame directory; subdirectories and their contents
		// stay.
		File facesDir = new File(FileUtil.getFaceFrameDir(mContext));
		File[] files = facesDir.listFiles();
		for (File file : files) {
			if (file.isFile()) {
				file.delete();
			}
		}
	}

	public void removeFace(String name) {
		if (mPersonFaceMap == null) {
			return;
		}
		// The person entry is removed first, so each face then needs only the list, id and
		// thumbnail cleanup done by removeFace(FaceInfo).
		Map<Integer, FaceInfo> faceMap = mPersonFaceMap.remove(name);
		if (faceMap != null) {
			for (int type : faceMap.keySet()) {
				removeFace(faceMap.get(type));
			}
		}
	}
	
	private void removeSingleFace(FaceInfo faceInfo) {
		if (mPersonFaceMap != null) {
			Map<Integer, FaceInfo> faceMap = mPersonFaceMap.get(faceInfo.getName());
			if (faceMap != null) {
				// Dropping the person when this is their last view keeps the inner maps non-empty,
				// which getFaceList needs when it picks a first entry.
				if (faceMap.size() == 1) {
					mPersonFaceMap.remove(faceInfo.getName());
				} else {
					faceMap.remove(faceInfo.getViewType());
				}
			}
		}
		removeFace(faceInfo);
	}
	
	/**
	 * Leaves mPersonFaceMap untouched; callers must update it before calling this.
	 */
	private void removeFace(FaceInfo faceInfo) {
		if (mFaceList != null) {
			mFaceList.remove(faceInfo);
		}
		if (mFaceMap != null) {
			mFaceMap.remove(faceInfo.getFaceId());
		}
		if (mFaceThumbMap != null) {
			FaceThumbInfo faceThumbInfo = mFaceThumbMap.get(faceInfo.getFaceId());
			if (faceThumbInfo != null) {
				mFaceThumbMap.remove(faceInfo.getFaceId());
				mFaceThumbList.remove(faceThumbInfo);
			}
		}
		
		// Same path that findFaceThumb checks and that the wrapper writes image data to.
		String fn = FileUtil.getFaceFrameDir(mContext) + faceInfo.getFaceId();
		File file = new File(fn);
		if (file.exists()) {
			file.delete();
		}
	}
	
	/**
	 * Set new name
	 */
	public void modifyName(String oldName, String newName) {
		if (oldName == null || newName == null) {
			return;
		}
		if (mPersonFaceMap == null) {
			return;
		}
		Map<Integer, FaceInfo> faceMap = mPersonFaceMap.remove(oldName);
		if (faceMap == null) { // no such person
			return;
		}
		// Putting the map back moves the person to the end of the LinkedHashMap order, so
		// getFaceList then lists them first.
		mPersonFaceMap.put(newName, faceMap);
		for (int type : faceMap.keySet()) {
			FaceInfo faceInfo = faceMap.get(type);
			// The same FaceInfo objects are held by mFaceList and mFaceMap, so those see the new
			// name too.
			faceInfo.setName(newName); // modified face name
		}
	}
	
	/**
	 * thumbPath is stored first, but findFaceThumb at the end recomputes it from faceId. The final
	 * path is therefore the face frame directory plus faceId if that file exists, and null
	 * otherwise.
	 */
	public void updateFaceThumbPath(int faceId, String thumbPath) {
		if (mFaceMap == null) {
			return;
		}
		FaceInfo faceInfo = mFaceMap.get(faceId);
		if (faceInfo == null) {
			return;
		}
		faceInfo.setThumbPath(thumbPath);
		if (mFaceThumbMap == null) {
			mFaceThumbMap = new SparseArray<FaceThumbInfo>();
		}
		FaceThumbInfo faceThumbInfo = mFaceThumbMap.get(faceId);
		if (faceThumbInfo != null) {
			// Records the device file name as it is now, so a later change of fileName makes
			// findFaceThumb drop the thumbnail.
			faceThumbInfo.setFileNameOnDev(faceInfo.getFileName());
		} else {
			faceThumbInfo = new FaceThumbInfo();
			faceThumbInfo.setFaceId(faceId);
			faceThumbInfo.setFileNameOnDev(faceInfo.getFileName());
			if (mFaceThumbList == null) {
				mFaceThumbList = new ArrayList<FaceThumbInfo>();
			}
			mFaceThumbList.add(faceThumbInfo);
			mFaceThumbMap.put(faceId, faceThumbInfo);
		}
		findFaceThumb(faceInfo);
	}
	
}
