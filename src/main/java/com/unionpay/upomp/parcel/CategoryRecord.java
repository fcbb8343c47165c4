/*
 * One MC_Category row, held as an id and a name, filled by CategoryDao.
 */
package com.unionpay.upomp.parcel;

public class CategoryRecord extends BaseModel {
    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * getId and getName mirror the category getters, giving the same id/name pair that CityRecord
     * and DistrictRecord expose.
     */
    public String getId() {
        return categoryId;
    }

    public String getName() {
        return categoryName;
    }

}
