package unnamed;

/**
 * 表格分页信息类
 */
public class PageInfo {
	/** 每页记录数 */
	public int pageSize = 25;

	/** 当前页 */
	public int pageNum = 1;

	/** 开始记录数 */
	public int startIndex = 0;

	/** 总记录数 */
	public int total;
	
	/**已加载的记录数*/
	public int loaded;

}
