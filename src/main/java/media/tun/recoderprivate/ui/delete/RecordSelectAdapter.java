/*
 * Shows records in a RecyclerView as selectable rows and answers questions about the selection.
 * Each row's view holder writes clicks straight into its RecordModel and reports the new state
 * through onItemSelected. The query methods scan getCurrentList for isSelected, and selectAll
 * writes the flag into each model and notifies only the rows whose state changed. Rows are diffed
 * by RecordDiffCallback.
 */
package media.tun.recoderprivate.ui.delete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import media.tun.recoderprivate.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import model.RecordModel;

/**
 * Checkbox list of records. Selection lives in each RecordModel and is changed in place.
 */
public final class RecordSelectAdapter
  extends ListAdapter<RecordModel, RecordViewHolder> {
    /**
     * Called with the new checked state after every row click; it is passed unchanged to each view
     * holder.
     */
    private final Function1<? super Boolean, Unit> onItemSelected;

    public RecordSelectAdapter(Function1<? super Boolean, Unit> onItemSelected) {
        super(RecordDiffCallback.INSTANCE);
        Intrinsics.checkNotNullParameter(onItemSelected, "onItemSelected");

        this.onItemSelected = onItemSelected;
   }

   /**
    * Returns true at the first selected record and false after scanning every record without
    * finding one, so an empty list gives false.
    */
   public final boolean hasSelection() {
       boolean result = true;
       Iterable items = getCurrentList();
       Intrinsics.checkNotNullExpressionValue(items, "currentList");
       Iterator iterator = items.iterator();
       while (true) {
           if (iterator.hasNext()) {
               Object element;
               RecordModel it = (RecordModel) (element = iterator.next());
               // Unselected items are set to null and skipped; a selected one falls through to
               // return true.
               if (!it.isSelected()) {
                   element = null;
               }

               if (element == null) {
                   continue;
                }
           } else {
               result = false;
            }

           return result;
        }
    }


    /**
     * Collects the selected models into a new list in list order; the entries are the adapter's
     * own model objects.
     */
    public final List<RecordModel> getSelectedItems() {
        Iterable items = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(items, "currentList");
        Collection selected = new ArrayList();
        Iterator iterator = items.iterator();

        Object element;
        while(iterator.hasNext()) {
            element = iterator.next();
            RecordModel it = (RecordModel)element;
            if (it.isSelected()) {
               selected.add(element);
            }
        }

        return (List)selected;
     }

    // True when no item is left unselected.
    public final boolean isAllSelected() {
        // Mirror of hasSelection: it returns false at the first unselected record, and with none,
        // including an empty list, it returns true.
        boolean result = false;
        Iterable items = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(items, "currentList");
        Iterator iterator = items.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object element;
                RecordModel it = (RecordModel) (element = iterator.next());
                if (it.isSelected()) {
                    element = null;
                }

                if (element == null) {
                    continue;
                }
           } else {
                result = true;
            }

            return result;
        }
   }

   /**
    * Example: with selections [true, false, true], selectAll(true) sets and notifies only index 1,
    * while selectAll(false) clears and notifies indices 0 and 2.
    */
   public final void selectAll(boolean select) {
      Iterable items = getCurrentList();
         int nextIndex = 0;
         Intrinsics.checkNotNullExpressionValue(items, "currentList");
      Iterator iterator = items.iterator();

      while(iterator.hasNext()) {
         int index = nextIndex++;
         // The index goes negative only after int overflow, which then throws instead of notifying
         // a wrong position.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         RecordModel it = (RecordModel) iterator.next();
         if (it.isSelected() != select) {
            // The model is changed in place, so the row is refreshed with notifyItemChanged rather
            // than through a newly submitted list.
            it.setSelected(select);
            this.notifyItemChanged(index);
         }
      }

   }

   @Override
   public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recorder_file_select, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new RecordViewHolder(view, this.onItemSelected);
   }

   @Override
   public void onBindViewHolder(RecordViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      RecordModel it = getItem(position);
      // A null item is skipped, which leaves the holder showing whatever it last bound.
      if (it != null) {
         holder.bind(it);
      }
   }
}
