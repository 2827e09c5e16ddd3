package app.presenter;

import h.a.a_2;

public final class WorkOrderPresenterProvider implements a_2 {
  public static WorkOrderPresenter provide() {
    return new WorkOrderPresenter();
  }
}
