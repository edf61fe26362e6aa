/*
 * Binds a GameInfoBean to a dialog item, loading the icon image and showing the simple name.
 * setGameInfo, or setVariable with id 22, stores the bean, sets bit 0x1 and requests a rebind;
 * invalidateAll sets 0x2 instead. executeBindings takes and clears the flags under the lock, then
 * reads both properties and pushes them to the views if either bit was set. There are no observed
 * fields, so onFieldChange always returns false.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;
import com.taltario.up7723.game.bean.GameInfoBean;

public class GameInfoBinding extends ItemGameDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are found by id. Slots 1 and 2 are not listed here and reach the
        // constructor as the title and icon, whose tags it clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_detail_other_btn_download, 3);
        sViewsWithIds.put(com.a7723.bzlogin.R.id.container, 4);
        sViewsWithIds.put(R.id.imgcontainer, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public GameInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indexes 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6 , sIncludes, sViewsWithIds));
    }


    @Override
    public void setGameInfo(@Nullable GameInfoBean GameInfo) {
        this.mGameInfo = GameInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 22 is the same id that setVariable accepts for gameInfo.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter running during this
        // pass sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameInfoSimpleNameOrEmpty = null;
        com.taltario.up7723.game.bean.GameInfoBean gameInfo = mGameInfo;
        java.lang.String gameInfoNewicon = null;
        java.lang.String gameInfoSimpleName = null;

        boolean gameInfoSimpleNameNull = false;

        // Mask 0x3 covers both a new bean and a full invalidation; either one redoes both views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves both values null, so the icon loader gets null and the title
                // becomes an empty string.
                if (gameInfo != null) {
                    // read gameInfo.newicon
                    gameInfoNewicon = gameInfo.getNewicon();
                    // read gameInfo.simpleName
                    gameInfoSimpleName = gameInfo.getSimple_name();
                }


                // read gameInfo.simpleName == null
                gameInfoSimpleNameNull = (gameInfoSimpleName) == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(gameInfoSimpleNameNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }




                // read gameInfo.simpleName == null ? "" : gameInfo.simpleName
                gameInfoSimpleNameOrEmpty = ((gameInfoSimpleNameNull) ? (java.lang.String) ("") : (java.lang.String) (gameInfoSimpleName));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are written only together, from values read in the same pass.
            com.taltario.up7723.apps.ImageBindingAdapter.loadImage(this.icon, gameInfoNewicon, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, gameInfoSimpleNameOrEmpty);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than OR-s. Because executeBindings tests 0x1 and 0x2 alike, a
                // pending 0x1 is still handled.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false. A wrong type for id 22 throws ClassCastException.
        if (22 == variableId) {
            setGameInfo((GameInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The parent's fields take slots in its own parameter order: 4, 5, 3, 2, 1.
     */
    private GameInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.taltario.up7723.widget.view.DownLoadView) bindings[3]
            , (com.taltario.up7723.widget.view.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        // The root RelativeLayout in slot 0 is kept here because the parent has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests the first bind, which fills the icon and title.
        invalidateAll();
    }

}
