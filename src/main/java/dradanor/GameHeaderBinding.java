/*
 * A data-binding class for the game detail header layout with no variables of its own. Its only
 * bound work is forwarding to the included button layout, held as btRoot. The static tables tell
 * mapBindings how to find 18 view slots. The private constructor casts those slots into the
 * parent's typed fields, registers the included binding and invalidates so that a first pass runs.
 * mDirtyFlags holds this binding's pending state: 0x1 when the included binding reports a change,
 * 0x2 after a full invalidation.
 */
package dradanor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltario.up7723.R;

public class GameHeaderBinding extends LayoutDetailGameHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all 18 slots. The view in slot 0 includes the button layout, whose binding is
        // stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"layout_detail_game_header_bt"},
            new int[] {1},
            new int[] {com.taltario.up7723.R.layout.layout_detail_game_header_bt});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2 through 17. The constructor picks views by these slot numbers, so a
        // change here must match there.
        sViewsWithIds.put(R.id.detail_header_icon_c, 2);
        sViewsWithIds.put(R.id.detail_header_icon, 3);
        sViewsWithIds.put(R.id.detail_header_icon_container, 4);
        sViewsWithIds.put(R.id.detail_header_title, 5);
        sViewsWithIds.put(R.id.detail_header_counts, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.detail_header_size, 8);
        sViewsWithIds.put(R.id.divider2, 9);
        sViewsWithIds.put(R.id.detail_header_language, 10);
        sViewsWithIds.put(R.id.detail_header_tags, 11);
        sViewsWithIds.put(R.id.detail_header_arrow, 12);
        sViewsWithIds.put(R.id.detail_game_header_bottom, 13);
        sViewsWithIds.put(R.id.detail_game_header_rank, 14);
        sViewsWithIds.put(R.id.detail_header_rank_num_container, 15);
        sViewsWithIds.put(R.id.detail_header_rank_num, 16);
        sViewsWithIds.put(R.id.detail_header_rank_type, 17);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public GameHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest index, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18 , sIncludes, sViewsWithIds));
    }

        /**
         * Only field id 0 marks this binding dirty. Any other id from the included binding is
         * ignored and returns false.
         */
        private  boolean onChangeBtRoot(BtRootBinding BtRoot  , int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
        }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, the one observed field that the 1 passed to super
        // provides for.
        switch (localFieldId) {
            case 0 :
                return onChangeBtRoot((BtRootBinding) object, fieldId);
        }
        return false;
    }

    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the flags are just cleared. Then
            // executeBindingsOn runs any pending work in the included layout.
            mDirtyFlags = 0;
        }
        executeBindingsOn(btRoot);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too, so callers waiting on
        // this binding also wait for it.
        if (btRoot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not OR-ed, which replaces any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so the whole header binds again.
        btRoot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every id is reported as set and the value is dropped; there is no variable to store.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both observe data under one
        // lifecycle.
        btRoot.setLifecycleOwner(lifecycleOwner);
    }

    private GameHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 1
            , (BtRootBinding) bindings[1]
            , (com.taltario.up7723.ui.custom.RoundAngleFrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.taltario.up7723.ui.custom.RoundAngleFrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            );
        // Makes btRoot a child binding, so its bind passes run through this one.
        this.setContainedBinding(this.btRoot);
        // Clears the tag mapBindings used to locate this view.
        this.detailGameHeaderInfo.setTag(null);
        setRootTag(root);
        // Sets the dirty bits and requests the first bind pass.
        invalidateAll();
    }

}
