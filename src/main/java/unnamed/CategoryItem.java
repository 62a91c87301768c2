/*
 * Holds a category's item count, id, update time and name as plain mutable fields, each with a
 * getter and setter.
 */
package unnamed;

public class CategoryItem extends StatisticsItem {
    public int itemCount;
    public String categoryId;
    public long updateTime;
    public String name;
    public CategoryItem(String cateid) {
        // The id goes only to the superclass with the "cate_id" key; categoryId stays null until
        // setCategoryId is called.
        super(cateid, "cate_id");
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getName() {
        return name;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setName(String name) {
        this.name = name;
    }
}
