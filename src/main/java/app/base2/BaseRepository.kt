/*
 * Declares BaseRepository as an empty subclass of BaseViewModel, adding no members.
 */
package app.base2

import common.BaseViewModel

class BaseRepository:BaseViewModel()
