package com.selririo.hellocity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

/**
 * One cell of the category grid: the category with the number of columns and rows it spans, and
 * its 1-based place in the list.
 */
public class CategoryAsymetric implements AsymmetricItem {

    private int columnSpan;
    private int rowSpan;
    private int position;
    private Category category;

    public CategoryAsymetric(int columnSpan, int rowSpan, int position, Category category) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.position = position;
        this.category = category;
    }

    public CategoryAsymetric(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int getColumnSpan() {
        return columnSpan;
    }

    @Override
    public int getRowSpan() {
        return rowSpan;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * The id of the wrapped category, as a string.
     */
    public String getId() {
        return category.getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    private void readFromParcel(Parcel in) {
        columnSpan = in.readInt();
        rowSpan = in.readInt();
        position = in.readInt();
        category = in.readParcelable(Category.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(columnSpan);
        dest.writeInt(rowSpan);
        dest.writeInt(position);
        dest.writeParcelable(category, flags);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays.
     */
    public static final Parcelable.Creator<CategoryAsymetric> CREATOR = new Parcelable.Creator<CategoryAsymetric>() {
        @Override
        public CategoryAsymetric createFromParcel(Parcel in) {
            return new CategoryAsymetric(in);
        }

        @Override
        public CategoryAsymetric[] newArray(int size) {
            return new CategoryAsymetric[size];
        }
    };
}
