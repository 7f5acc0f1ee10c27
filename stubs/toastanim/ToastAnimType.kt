// Small stand-in for the unidentified toast kit the app calls (its names as the code writes them:
// toastanim.ToastAnimType): how long a toast's animation runs.
package toastanim

enum class ToastAnimType { SHORT, LONG }
