/*
 * Callback contract for the report filter: index choice, text edits and confirmation.
 */
package unnamed;

/**
 * 
 * <:description> [条件查询监听]
 */
public interface FilterListener {

	public void onIndexSelected(int index);

	public void onTextChanged(CharSequence charSequence);

	public void onConfirm();

}
