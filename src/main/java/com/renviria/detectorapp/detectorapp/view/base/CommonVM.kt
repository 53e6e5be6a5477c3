/*
 * Concrete view model that adds no members to BaseViewModel.
 */
package com.renviria.detectorapp.detectorapp.view.base

class CommonVM : BaseViewModel()
