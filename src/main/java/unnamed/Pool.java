/*
 * Contract for an object pool: get hands out objects, capacity, free count and total size are
 * reported, and clear and destroy empty or tear down the pool.
 */
package unnamed;

public interface Pool<T> {
	
	/**
	 * 从对象池获取一个可用对象
	 **/
	public T get();

	/**
	 * 获取对象池的大小
	 **/
	public int getCapacity();

	/**
	 * 获取对象池空闲对象个数
	 * */
	public int getFreeCount();

	/**
	 * 是否已满
	 * */
	public boolean isFull();

	/**
	 * 返回对象池对象中已激活对象个数和空闲对象个数之和
	 * */
	public int size();

	/**
	 * 清除对象池中所有对象
	 * */
	public void clear();
	

	
	/**
	 * 销毁对象池
	 * */
	public void destroy();
}
