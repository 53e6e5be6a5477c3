/*
 * Empty abstract ViewModel that view models here, such as CommonVM, extend.
 */
package com.renviria.detectorapp.detectorapp.view.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
