/*
 * Supplies the data for a sectioned list: the total count, the item type at each position, and the
 * row, section header or footer data object for a position.
 */
package unnamed;

public interface ItemProvider {

    /**
     * 获取所有数量
     */
    int getCount();

    /**
     * 通过位置参数，得到条目类型
     */
    int getItemType(int position);

    /**
     * 通过位置参数,返回一行条目的数据源对象
     */
    ResultCallback getRow(int offset);

    /**
     * 通过位置参数,返回头部条目的数据源对象
     */
    SectionItem getSection(int position);

    /**
     * 通过位置参数,返回尾部条目的数据源对象
     */
    FooterItem getFooter(int position);
}
