package com.tools.sqlite;

import android.content.Context;

import java.io.File;

import unnamed.Logger;

/**
 * SQLite注册对象<br>
 * 参数封装对象
 */
public class SQLiteInfo {

	/**
	 * Tag used for the field dump that toString logs.
	 */
	private static final String TAG = SQLiteInfo.class.getSimpleName();

	/**
	 * Only the Context constructors set this; in the File form it stays null.
	 */
	protected Context context = null;
	/**
	 * 数据库版本
	 */
	protected int version = 0;
	/**
	 * 数据库名称
	 */
	protected String DBName = null;
	/**
	 * 数据库文件
	 */
	protected File file = null;
	/**
	 * 数据库用户名
	 */
	protected String username = null;
	/**
	 * 数据库密码
	 */
	protected String password = null;
	/**
	 * 是否拥有数据库
	 */
	protected boolean isSelfDB = true;

	/**
	 * 数据库注册参数   系统库
	 * 
	 * @param context
	 *            环境
	 * @param name
	 *            数据库名称
	 * @param version
	 *            数据库版本
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @throws NullPointerException
	 *             context == null
	 */
	public SQLiteInfo(Context context , String name , int version , String username , String password)
	{
		if(context == null) throw new NullPointerException("context == null");

		this.context = context;

		// 名称为空时只记录异常，不中断
		if(isEmptyString(name)) Logger.printException(new NullPointerException("name == null"));
		this.DBName = name;
		// The name is resolved inside the app's own database directory, which is why this form
		// marks the database as self-owned.
		this.file = this.context.getDatabasePath(name);

		this.version = version;

		this.username = username;
		this.password = password;

		this.isSelfDB = true;
	}

	/**
	 * 数据库注册参数   自定义库
	 * 
	 * @param file
	 *            数据库文件
	 * @param version
	 *            数据库版本
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @throws NullPointerException
	 *             file == null
	 */
	public SQLiteInfo(File file , int version , String username , String password)
	{
		if(file == null) throw new NullPointerException("file == null");

		// DBName is the file's last path segment. For example, a file at a/b/app.db gives
		// "app.db".
		this.DBName = file.getName();
		this.file = file;

		this.version = version;

		this.username = username;
		this.password = password;

		// Marks a database outside the app's own directory; toString then skips printing the path.
		this.isSelfDB = false;
	}

	/**
	 * 数据库注册参数   系统库
	 * 
	 * @param context
	 *            环境
	 * @param name
	 *            数据库名称
	 * @param version
	 *            数据库版本
	 * @throws NullPointerException
	 *             context == null
	 */
	public SQLiteInfo(Context context , String name , int version)
	{
		// Null username and password. The delegated constructor still rejects a null context.
		this(context , name , version , null , null);
	}

	/**
	 * 数据库注册参数   自定义库
	 * 
	 * @param file
	 *            数据库文件
	 * @param version
	 *            数据库版本
	 * @throws NullPointerException
	 *             file == null
	 */
	public SQLiteInfo(File file , int version)
	{
		this(file , version , null , null);
	}

	/**
	 * 判断文本是否为空
	 * 
	 * @param value
	 *            文本
	 * @return true空 false非空
	 */
	protected static boolean isEmptyString(String value)
	{
		// Both null and "" count as empty; a whitespace-only name counts as non-empty.
		return value == null || value.length() <= 0;
	}

	/**
	 * 获取数据库版本
	 * 
	 * @return 数据库版本
	 */
	public int getVersion()
	{
		return version;
	}

	/**
	 * 获取数据库名称
	 * 
	 * @return 数据库名称
	 */
	public String getDBName()
	{
		return DBName;
	}

	/**
	 * 获取数据库文件
	 * 
	 * @return 数据库文件
	 */
	public File getDBFile()
	{
		return file;
	}

	/**
	 * 获取用户名
	 * 
	 * @return 用户名
	 */
	public String getUsername()
	{
		return username;
	}

	/**
	 * 获取密码
	 * 
	 * @return 密码
	 */
	public String getPassword()
	{
		return password;
	}

	/**
	 * 是否拥有库
	 * 
	 * @return true拥有 false外有
	 */
	public boolean isSelfDB()
	{
		return isSelfDB;
	}

	@Override
	public String toString()
	{
		// The fields go to the log; the returned string is Object's default, not these values.
		Logger.info(TAG , "DBName:" + DBName + "," + "Version:" + version);
		Logger.info(TAG , "isSelfDB:" + isSelfDB);
		if(isSelfDB) Logger.info(TAG , "File:" + file.toString());
		return super.toString();
	}

}
