/*
 * The four visibility levels a Callable can report.
 */
package reflect

public enum class Visibility {
	PUBLIC,
	PROTECTED,
	INTERNAL,
	PRIVATE
}
