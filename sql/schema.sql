-- Tables of the console and the executor (one MariaDB database), in plain form.

-- flow design (console)
create table if not exists bpm_base_info (
  bpm_id varchar(64) primary key, bpm_name varchar(100), equally_task_amount int, is_run_again varchar(1),
  create_user varchar(64), create_time varchar(19), last_update_user varchar(64), last_update_time varchar(19),
  bpm_type varchar(2), bpm_version varchar(20), bpm_state varchar(2), subs_code varchar(64), category_tag varchar(100),
  bpm_code varchar(64), effect_state varchar(2), latest_state varchar(1));
create table if not exists bpm_node_info (
  bpm_node_id varchar(64) primary key, bpm_node_code varchar(64), bpm_node_name varchar(100), bpm_node_type varchar(8),
  bpm_node_param text, bpm_id varchar(64), x int, y int, h int, w int);
create table if not exists bpm_linked_info (
  linked_id varchar(64) primary key, linked_type varchar(8), source_node_id varchar(64), target_node_id varchar(64),
  linked_desc varchar(200), x1 int, y1 int, x2 int, y2 int);
create table if not exists bpm_node_route (
  cond_id varchar(64) primary key, linked_id varchar(64), cond_field_code varchar(64), cond_field_name varchar(100),
  cond_logic_relation varchar(8), cond_compare_sign varchar(8), compare_target_type varchar(8), const_value varchar(200),
  param_field_name varchar(100), param_field_code varchar(64));
create table if not exists bpm_node_page (
  page_id varchar(64) primary key, bpm_node_id varchar(64), page_name varchar(100), page_url varchar(200), page_param text);
create table if not exists bpm_node_timelimit (bpm_node_id varchar(64) primary key, due_time decimal(12,2));
create table if not exists bpm_node_callback (
  bpm_node_id varchar(64) primary key, before_submit_call varchar(200), after_submit_call varchar(200));
create table if not exists bpm_param_info (
  record_keyid varchar(64) primary key, bpm_id varchar(64), param_field_code varchar(64), param_field_type varchar(16),
  param_field_name varchar(100), must_need varchar(1));
create table if not exists plugin_approve_conf (
  plugin_conf_id varchar(64) primary key, approve_org_id varchar(64), approve_org_name varchar(100),
  approve_duty_id varchar(64), approve_duty_name varchar(100), approve_user_id varchar(64), approve_user_name varchar(100),
  approve_avail_opinion varchar(200), copy_user_id varchar(64), copy_user_name varchar(100), copy_avail_opinion varchar(200),
  countersign_strategy varchar(8));
create table if not exists plugin_countersign_conf (plugin_conf_id varchar(64) primary key);
create table if not exists plugin_contention_conf (plugin_conf_id varchar(64) primary key);
create table if not exists plugin_assign_conf (plugin_conf_id varchar(64) primary key);
create table if not exists plugin_param_template (
  param_id varchar(64) primary key, plugin_id varchar(64), parent_param_id varchar(64), param_code varchar(64),
  param_name varchar(100));
create table if not exists plugin_service_param (
  param_group_id varchar(64), service_param_name varchar(100), primary key (param_group_id, service_param_name));
create table if not exists plugin_sysupd_conf (plugin_conf_id varchar(64), conf_sort int, sysupd_action varchar(500),
  primary key (plugin_conf_id, conf_sort));

-- automatic flows (published by the console, run by the executor)
create table if not exists bpa_base_info (
  bpa_id varchar(64) primary key, bpa_name varchar(100), subs_code varchar(64), launch_type varchar(2),
  bpa_cron_value varchar(64), valid_date varchar(10), equally_task_amount int, remark varchar(200), is_run_again varchar(1),
  agent_id varchar(64));
create table if not exists bpa_stage_info (
  stage_id varchar(64), stage_name varchar(100), bpa_id varchar(64), remark varchar(200), primary key (bpa_id, stage_id));
create table if not exists bpa_task_info (
  task_id varchar(64), task_name varchar(100), previous_task_id varchar(64), bpa_id varchar(64), stage_id varchar(64),
  locale_id varchar(64), plugin_id int, plugin_source_type varchar(2), plugin_para_flag varchar(64), task_pri varchar(8),
  task_run_type varchar(2), task_cycle_type varchar(2), task_cron_value varchar(64), task_delay_time int,
  task_skip_tactic varchar(2), again_run_space int, task_estimate_time int, task_use_state varchar(2), remark varchar(200),
  max_run_count int, task_timeout_time int, task_timeout_tactic varchar(2), subs_ds_code varchar(64),
  task_use_area varchar(2), plugin_type varchar(8), max_wait_time int, cycle_inteval int, plugin_param text,
  primary key (bpa_id, task_id));
create table if not exists bpa_inst_info (
  bpa_serial_no varchar(64) primary key, bpa_id varchar(64), bpa_order int, bpa_name varchar(100), bpa_date varchar(10),
  bpa_intervene_state varchar(2), bpa_state varchar(2), start_time varchar(19), end_time varchar(19), need_run_count int,
  exist_run_count int, not_run_count int, succeed_run_count int, faild_run_count int, warn_run_count int,
  skip_run_count int, subs_code varchar(64), cost_time decimal(14,3), stage_name varchar(100), stage_id varchar(64),
  remark varchar(200));
create table if not exists bpa_inst_info_h like bpa_inst_info;
create table if not exists bpa_inst_task (
  task_id varchar(64), bpa_serial_no varchar(64), bpa_id varchar(64), bpa_order int, task_name varchar(100),
  stage_id varchar(64), task_run_state varchar(2), task_intervene_state varchar(2), cost_time decimal(14,3),
  start_time varchar(19), end_time varchar(19), warn_count int, other varchar(200), state_desc varchar(500),
  stage_name varchar(100), bpa_date varchar(10), plugin_param text, primary key (bpa_serial_no, task_id));
create table if not exists bpa_inst_task_h like bpa_inst_task;

-- approval workflows
create table if not exists bpw_inst_info (
  wfi_instance_id varchar(64) primary key, wfi_serial_no varchar(64), bpm_id varchar(64), bpm_name varchar(100),
  cur_node_id varchar(64), cur_node_name varchar(100), cur_approve_user varchar(64), wfi_start_time varchar(19),
  wfi_end_time varchar(19), wfi_state varchar(4));
create table if not exists bpw_inst_node (
  wfi_node_id varchar(64) primary key, wfi_instance_id varchar(64), wfi_serial_no varchar(64), bpm_node_id varchar(64),
  bpm_node_name varchar(100), start_time varchar(19), end_time varchar(19), approve_time varchar(19), wfi_state varchar(4));
create table if not exists bpw_inst_task (
  wfi_task_id varchar(64) primary key, wfi_node_id varchar(64), wfi_serial_no varchar(64), wfi_instance_id varchar(64),
  wfi_task_content varchar(500), bpm_node_id varchar(64), bpm_node_name varchar(100), start_time varchar(19),
  end_time varchar(19), approve_time varchar(19), approve_user_id varchar(64), approve_user_name varchar(100),
  approve_org_id varchar(64), approve_org_name varchar(100), approve_opinion varchar(8), approve_comment varchar(500));
create table if not exists bpw_inst_param (
  record_keyid varchar(64) primary key, wfi_instance_id varchar(64), wfi_serial_no varchar(64), bpm_id varchar(64),
  param_field_code varchar(64), param_field_type varchar(16), param_field_name varchar(100), must_need varchar(1));

-- system
create table if not exists s_plugin_info (plugin_id int primary key, plugin_name varchar(100), plugin_class varchar(200));
create table if not exists s_param_info (
  param_code varchar(64) primary key, param_name varchar(100), param_value varchar(500), param_scope varchar(2),
  subs_code varchar(64), plugin_id int, remark varchar(200));
create table if not exists s_subs_info (subs_code varchar(64) primary key, subs_name varchar(100));
create table if not exists s_subs_datasource (
  subs_code varchar(64), subs_ds_code varchar(64), subs_ds_name varchar(100), subs_ds_type varchar(16),
  ds_db_name varchar(64), ds_conn_str varchar(200), ds_user_id varchar(64), ds_user_pwd varchar(200),
  ds_schema_name varchar(64), primary key (subs_code, subs_ds_code));
create table if not exists s_user (actorno varchar(64) primary key, actorname varchar(100), orgid varchar(64), state varchar(1));
create table if not exists s_roleuser (actorno varchar(64), roleno varchar(64), state varchar(1), primary key (actorno, roleno));
create table if not exists s_agent_info (
  agent_id varchar(64) primary key, agent_name varchar(100), agent_state varchar(2), agent_url varchar(200));
create table if not exists s_srvs_cron_conf (
  job_code varchar(64) primary key, job_desc varchar(200), agent_id varchar(64), job_state varchar(1),
  cron_expression varchar(64), job_class varchar(200), job_method varchar(64), job_class_type varchar(16),
  service_group varchar(64), service_version varchar(64), service_timeout int, last_execute_time varchar(19),
  next_execute_time varchar(19), cost_time decimal(14,3));
create table if not exists s_srvs_cron_his (
  record_id varchar(64) primary key, job_code varchar(64), job_desc varchar(200), agent_id varchar(64),
  start_time varchar(19), end_time varchar(19), cost_time decimal(14,3), state varchar(1), result_desc varchar(2000));
