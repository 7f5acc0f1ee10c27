/*
 * A ControlBundle built from a path and name, plus an optional IntArray.
 */
package faceunity.entity

class IndexedAsset(path: String, val values: IntArray?, name: String) : ControlBundle(path, name) {

}
